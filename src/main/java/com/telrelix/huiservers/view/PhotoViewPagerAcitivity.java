/*
 * Full-screen pager over the image paths from the intent, opened at the requested page. A
 * "n/total" counter is updated on each page change, and tapping an image closes the screen. The
 * delete button posts the current index on the EventBus and drops that image from the local list.
 * It then rebuilds the pages, or closes the screen once the list is empty.
 */
package com.telrelix.huiservers.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelPhoto;
import com.telrelix.huiservers.ui.base.MyActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Image viewer: swipes through the extra "img_list" (urls or local paths) from "position"; with
 * "isShowDelete" the shown image can be deleted, which is posted as a ModelPhoto event with its position.
 */
public class PhotoViewPagerAcitivity extends MyActivity {

    private final List<String> images = new ArrayList<>();
    private ViewPager viewPager;
    private TextView tvIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view_pager;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // If the extra is missing, the list stays empty, the pager has no pages and the counter
        // stays blank.
        List<String> list = (List<String>) getIntent().getSerializableExtra("img_list");
        if (list != null) {
            images.addAll(list);
        }
        viewPager = findViewById(R.id.viewpager);
        tvIndex = findViewById(R.id.tv_index);
        View delete = findViewById(R.id.tv_delete);
        delete.setVisibility(getIntent().getBooleanExtra("isShowDelete", false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so after a deletion
            // each page reloads from the shortened list.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(v -> finish());
                Glide.with(image).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // setCurrentItem clamps the position to the list. showIndex is called directly because no
        // page change is reported when the start page is already the current one, 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        showIndex();
    }

    private void showIndex() {
        // The counter is 1-based: item 0 of 3 images reads "1/3".
        tvIndex.setText(images.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    public void onClick(View v) {
        int position = viewPager.getCurrentItem();
        if (v.getId() != R.id.tv_delete || position >= images.size()) {
            return;
        }
        ModelPhoto photo = new ModelPhoto();
        photo.setPosition(position);
        // The event is posted before the removal and carries the index from the list as it was.
        // For example, deleting index 1 of [a,b,c] leaves [a,c], and the pager, still at item 1,
        // shows c.
        EventBus.getDefault().post(photo);
        images.remove(position);
        if (images.isEmpty()) {
            finish();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
        showIndex();
    }
}
