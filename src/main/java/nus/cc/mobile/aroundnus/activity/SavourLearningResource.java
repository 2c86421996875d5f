/*
 * Shows the detail page that Savour opens for its six learning-resource links. initializeLayout
 * installs savour_learning_resrc under the shared custom title bar carrying the campuslife_pgtitle
 * string. onCreate fills eight text views from HTML string resources and passes seven drawables to
 * loadBitmap.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class SavourLearningResource extends BaseActivity {

    /**
     * Text view ids follow the layout rather than a sequence: textView3 to textView6, then 11, 13,
     * 14 and 15. The three nuslibraries strings fill the last three of these.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView textView = (TextView)findViewById(R.id.textView3);
        // Html.fromHtml renders tags in each string resource as styled text, so the strings are
        // written as HTML.
        textView.setText(Html.fromHtml(getString(R.string.compcommons_text)));
        textView = (TextView)findViewById(R.id.textView4);
        textView.setText(Html.fromHtml(getString(R.string.multimediahub_text)));
        textView = (TextView)findViewById(R.id.textView5);
        textView.setText(Html.fromHtml(getString(R.string.infocommons_text)));
        textView = (TextView)findViewById(R.id.textView6);
        textView.setText(Html.fromHtml(getString(R.string.yih_commit_text)));
        textView = (TextView)findViewById(R.id.textView11);
        textView.setText(Html.fromHtml(getString(R.string.thinklab_text)));
        textView = (TextView)findViewById(R.id.textView13);
        textView.setText(Html.fromHtml(getString(R.string.nuslibraries_text)));
        textView = (TextView)findViewById(R.id.textView14);
        textView.setText(Html.fromHtml(getString(R.string.nuslibraries_text2)));
        textView = (TextView)findViewById(R.id.textView15);
        textView.setText(Html.fromHtml(getString(R.string.nuslibraries_text3)));

        // Image ids skip 4 (imageView1 to 3, then 5 to 8), so seven drawables are loaded, each
        // through loadBitmap with its target view.
        ImageView image1 = (ImageView)findViewById(R.id.imageView1);
        loadBitmap(R.drawable.meeting_room_imac, image1);
        ImageView image2 = (ImageView)findViewById(R.id.imageView2);
        loadBitmap(R.drawable.info_commons_students, image2);
        ImageView image3 = (ImageView)findViewById(R.id.imageView3);
        loadBitmap(R.drawable.thinklab, image3);
        ImageView image5 = (ImageView)findViewById(R.id.imageView5);
        loadBitmap(R.drawable.nus_library, image5);
        ImageView image6 = (ImageView)findViewById(R.id.imageView6);
        loadBitmap(R.drawable.student_study, image6);
        ImageView image7 = (ImageView)findViewById(R.id.imageView7);
        loadBitmap(R.drawable.box_green_nusl_express, image7);
        ImageView image8 = (ImageView)findViewById(R.id.imageView8);
        loadBitmap(R.drawable.lr_icon_box_2, image8);
    }

    /**
     * requestWindowFeature has to come before setContentView. setFeatureInt then installs mytitle,
     * whose myTitle view can only be found after that step.
     */
    @Override
    protected void initializeLayout() {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.savour_learning_resrc);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
        TextView tvMyTitle = (TextView)(findViewById(R.id.myTitle));
        tvMyTitle.setText(getResources().getString(R.string.campuslife_pgtitle));
    }
}
