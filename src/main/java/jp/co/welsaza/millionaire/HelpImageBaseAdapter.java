/*
 * Feeds HelpActivity's Gallery one view per help page. Each view has the page picture on top, one
 * third of the screen height, and the page text below. The page count and content come from the
 * activity's three parallel id arrays. getItemId also updates the activity's title, "n/31" page
 * counter and arrow-button visibility for the position the gallery asks about.
 */
package jp.co.welsaza.millionaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ImageをギャラリーViewに受け渡すためのクラスです。
 */
public class HelpImageBaseAdapter extends BaseAdapter {
    private HelpActivity mHelpActivity;
    private LayoutInflater mInflater;

    public HelpImageBaseAdapter(HelpActivity helpActivity, boolean onCreateFinish) {
        mHelpActivity = helpActivity;
        mInflater = (LayoutInflater)helpActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The picture array sets the page count, so the text and title arrays must be at least
        // this long.
        return mHelpActivity.mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Besides returning the position, this updates the title, the page counter and the arrow
     * buttons. For position 0, the counter reads " 1/31 " plus the page suffix, the left arrow is
     * hidden and the right arrow shown. At position 30 (MAX_PAGE), the right arrow is hidden.
     */
    @Override
    public long getItemId(int position) {
        String item = (String) mHelpActivity.getResources().getString(mHelpActivity.mItemNameIds[position]);
        String page = "";
        int currentPage = position + 1;
        int maxPage = Constants.MAX_PAGE + 1;
        
        mHelpActivity.mItemTextView.setText(item);
        page = " " + currentPage + "/" + maxPage + " " + mHelpActivity.getResources().getString(R.string.help_page);
        mHelpActivity.mPageTextView.setText(page);
        // Arrow visibility changes only after HelpActivity has finished its first setAdapter,
        // because it reads the activity's flag rather than the constructor argument.
        if(mHelpActivity.mOnCreateFlg){
            if(position == Constants.MIN_PAGE){
                mHelpActivity.mLeftButton.setVisibility(View.INVISIBLE);
                mHelpActivity.mRightButton.setVisibility(View.VISIBLE);
            }
            else if(position == Constants.MAX_PAGE){
                mHelpActivity.mLeftButton.setVisibility(View.VISIBLE);
                mHelpActivity.mRightButton.setVisibility(View.INVISIBLE);
            }
            else{
                mHelpActivity.mLeftButton.setVisibility(View.VISIBLE);
                mHelpActivity.mRightButton.setVisibility(View.VISIBLE);
            }
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles a previous page view when the gallery offers one and inflates a new view only
        // otherwise. The picture, text and sizes are reset below in both cases.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.help_gallery, null);
        }
        
        int h = mHelpActivity.getDisplaySize(Constants.HEIGHT);
        int w = mHelpActivity.getDisplaySize(Constants.WIDTH);
        
        convertView.setMinimumHeight(h);
        
        ImageView image = (ImageView) convertView.findViewById(R.id.help_image);
        image.setImageResource(mHelpActivity.mImageIds[position]);
        
        LinearLayout imagel = (LinearLayout) convertView.findViewById(R.id.help_image_ll);
        // The picture area spans the full screen width and one third of its height, for example
        // 480 by 266 on a 480 by 800 display.
        imagel.setLayoutParams(new LinearLayout.LayoutParams(w, h / 3));
        
        TextView text = (TextView) convertView.findViewById(R.id.help_text);
        text.setText(mHelpActivity.mExplainIds[position]);
        
        LinearLayout textl = (LinearLayout) convertView.findViewById(R.id.help_text_ll);
        // A height of -1 is LayoutParams.MATCH_PARENT, so the text area fills the rest of the
        // page.
        textl.setLayoutParams(new LinearLayout.LayoutParams(w, -1));
        
        return convertView;
    }
}
