/*
 * Lists the entries of the para_list string array, one paralist_item row each, and opens
 * PdfActivity for the tapped entry. The row's zero-based position is passed as PARA_INDEX, which
 * PdfActivity turns into a one-based file number. The array's order must therefore match the
 * numbering of the Para PDF assets.
 */
package com.bridalix.salatenglish.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;

public class QuranActivity extends BaseActionBarActivity {

    private String[] items;
    private ArrayAdapter<String> adapter;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quran);
        super.onCreate(savedInstanceState);
        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.para_title));
        setLeftImageButton(R.drawable.back);
        final ListView listView = (ListView) findViewById(R.id.paraListView);
        items = getResources().getStringArray(R.array.para_list);
        adapter = new ArrayAdapter<>(this, R.layout.paralist_item, R.id.textView, items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(QuranActivity.this,PdfActivity.class);
                // Tapping the third row, position 2, opens "Para-03.pdf".
                intent.putExtra("PARA_INDEX",position);
                startActivity(intent);
            }
        });


    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
    public void clickRightButton(View v) {

    }
}
