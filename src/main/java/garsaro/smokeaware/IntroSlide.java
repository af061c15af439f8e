/*
 * A single tutorial page. The layout resource id travels in the fragment's argument bundle rather
 * than a field, so a page the system recreates inflates the same layout it was made with.
 */
package garsaro.smokeaware;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One tutorial slide showing the layout it was made with.
 */
public class IntroSlide extends Fragment
{
    public static IntroSlide newInstance(int layout)
    {
        IntroSlide slide = new IntroSlide();
        Bundle args = new Bundle();
        args.putInt("layout", layout);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passing false leaves attaching the view to the fragment manager; the id read here is the
        // one newInstance stored.
        return inflater.inflate(getArguments().getInt("layout"), container, false);
    }
}
