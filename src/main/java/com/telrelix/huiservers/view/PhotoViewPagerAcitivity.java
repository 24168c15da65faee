package com.telrelix.huiservers.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelPhoto;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Image viewer: pages through "img_list" (urls or local paths) from "position"; with "isShowDelete" the
 * shown image can be deleted, which posts a ModelPhoto with its position to the caller.
 */
public class PhotoViewPagerAcitivity extends AppCompatActivity {
    private List<String> images;
    private ViewPager pager;
    private TextView indexTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager);
        images = new ArrayList<>((List<String>) getIntent().getSerializableExtra("img_list"));
        pager = findViewById(R.id.viewpager);
        indexTx = findViewById(R.id.tv_index);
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
                Glide.with(image).load(images.get(position)).placeholder(R.drawable.ic_default).into(image);
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        showIndex();
        View delete = findViewById(R.id.tv_delete);
        delete.setVisibility(getIntent().getBooleanExtra("isShowDelete", false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> deleteShown());
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    private void showIndex() {
        indexTx.setText((pager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void deleteShown() {
        int position = pager.getCurrentItem();
        ModelPhoto photo = new ModelPhoto();
        photo.setPosition(position);
        EventBus.getDefault().post(photo);
        images.remove(position);
        if (images.isEmpty()) {
            finish();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        showIndex();
    }
}
