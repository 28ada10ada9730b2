/*
 * Lists the article_array strings in paralist_item rows and opens PdfArticleActivity for the
 * tapped row. The row's own text is sent as the articlename extra. That screen uses it both as its
 * title and as the base of the PDF asset name, so each array entry must equal the name of a PDF
 * asset without its .pdf ending.
 */
package com.bridalix.salatenglish.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;

public class SalatTimeActivity extends BaseActionBarActivity {

    private ArrayAdapter<String> arrayAdapter;
    String[] articleArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_salat_time);
        super.onCreate(savedInstanceState);
        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.article_title));
        setLeftImageButton(R.drawable.back);
        final ListView listView = (ListView) findViewById(R.id.paraListView);
        articleArray = getResources().getStringArray(R.array.article_array);
        arrayAdapter = new ArrayAdapter<>(this,R.layout.paralist_item,R.id.textView,articleArray);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an ArrayAdapter of strings, the item is the array entry itself; for
                // example, position 0 gives articleArray[0].
                String itemValue = (String) listView.getItemAtPosition(position);

                Intent intent = new Intent(SalatTimeActivity.this,PdfArticleActivity.class);
                intent.putExtra("articlename",itemValue);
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
