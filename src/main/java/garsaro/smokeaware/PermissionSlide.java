/*
 * Builds the permission page of the tutorial and gives its button a listener that holds this
 * fragment. The request then goes through whichever activity hosts the fragment at click time.
 */
package garsaro.smokeaware;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Last tutorial slide: explains why the location is used and asks for it.
 */
public class PermissionSlide extends Fragment
{
    public static PermissionSlide newInstance()
    {
        return new PermissionSlide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.intro_permission, container, false);
        view.findViewById(R.id.btnPermission).setOnClickListener(new PermissionClickListener(this));
        return view;
    }
}
