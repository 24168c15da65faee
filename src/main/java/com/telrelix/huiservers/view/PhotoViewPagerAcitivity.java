package com.telrelix.huiservers.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

import java.util.List;

/**
 * Image viewer: the images of "img_list" (urls or paths) one per page, starting at "position"; the title
 * counts the pages.
 */
public class PhotoViewPagerAcitivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    protected void initView() {
        back();
        final List<String> images = (List<String>) getIntent().getSerializableExtra("img_list");
        ViewPager pager = findViewById(R.id.vp_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        title((position + 1) + "/" + images.size());
    }
}
