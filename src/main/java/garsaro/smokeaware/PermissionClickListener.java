/*
 * Click handler for the tutorial's permission button. It asks the slide's current host activity
 * for fine location with request code 0, through the compat call.
 */
package garsaro.smokeaware;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionClickListener implements View.OnClickListener
{
    final PermissionSlide slide;

    PermissionClickListener(final PermissionSlide slide)
    {
        this.slide = slide;
    }

    @Override
    public void onClick(final View v)
    {
        ActivityCompat.requestPermissions(slide.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }
}
