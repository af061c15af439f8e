package garsaro.smokeaware;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the logged events were recorded: one row per event with its place and time. No map SDK
 * is served, so the places are listed.
 */
public class MapActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for(EventRecord event : SmokeAware.events)
            rows.add(event.getLat() + ", " + event.getLon() + "   " + event.getTime());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
