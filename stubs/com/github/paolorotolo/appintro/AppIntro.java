// Stand-in: AppIntro AppIntro (own plain code), the intro activity; a support ViewPager of the added slides with a Next/Done button.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppIntro extends AppCompatActivity {
    /** The slide pager and its button, public so tests can drive them. */
    public ViewPager pager;
    public Button nextButton;
    private final List<Fragment> slides = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        // A fixed id, the same after a re-creation, so restored slide fragments find their container.
        pager.setId(1);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        nextButton = new Button(this);
        root.addView(nextButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        init(savedInstanceState);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButton();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() < slides.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    onDonePressed();
                }
            }
        });
        updateButton();
    }

    private void updateButton() {
        nextButton.setText(pager.getCurrentItem() >= slides.size() - 1 ? "Done" : "Next");
    }

    /** Called from onCreate: the subclass adds its slides here. */
    public void init(Bundle savedInstanceState) {
    }

    public void addSlide(Fragment slide) {
        slides.add(slide);
    }

    /** A flag the subclass sets; ignored. */
    public void b(boolean option) {
    }

    /** Done pressed on the last slide. */
    public void onDonePressed() {
    }
}
