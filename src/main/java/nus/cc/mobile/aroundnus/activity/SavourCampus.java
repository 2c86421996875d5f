/*
 * Shows the detail page that Savour opens for its three campus links. initializeLayout installs
 * the savour_campus layout under the shared custom title bar. onCreate then fills three text views
 * from HTML string resources and passes three drawables to loadBitmap.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class SavourCampus extends BaseActivity {

    /**
     * The ids used here must exist in savour_campus; if one is missing, findViewById returns null
     * and the next call throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView textView = (TextView)findViewById(R.id.textView2);
        // Html.fromHtml turns markup in the string resource into styled text, so these strings
        // hold HTML rather than plain text.
        textView.setText(Html.fromHtml(getString(R.string.hallsofresidence_text)));
        textView = (TextView)findViewById(R.id.textView4);
        textView.setText(Html.fromHtml(getString(R.string.stdresidences_text)));
        textView = (TextView)findViewById(R.id.textView6);
        textView.setText(Html.fromHtml(getString(R.string.residentialcolleges_text)));

        ImageView image1 = (ImageView)findViewById(R.id.imageView1);
        // Each image is set through loadBitmap, which is given a drawable id and its target view.
        loadBitmap(R.drawable.sheares_hall_facade, image1);
        ImageView image2 = (ImageView)findViewById(R.id.imageView2);
        loadBitmap(R.drawable.utown_residence, image2);
        ImageView image3 = (ImageView)findViewById(R.id.imageView3);
        loadBitmap(R.drawable.student_recreations, image3);
    }

    /**
     * Same title-bar order as Savour: request the feature, set the content view, then set the
     * custom title layout.
     */
    @Override
    protected void initializeLayout() {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.savour_campus);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
        TextView tvMyTitle = (TextView)(findViewById(R.id.myTitle));
        tvMyTitle.setText(getResources().getString(R.string.campuslife_pgtitle));
    }
}
