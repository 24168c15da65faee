package com.telrelix.huiservers.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelPhoto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** APP-5: the image viewer pages through the caller's images from the given one and reports a deletion. */
public class App5ImageViewerTest extends PointsTest {
    private ModelPhoto deleted;

    @Subscribe
    public void onDelete(ModelPhoto photo) {
        deleted = photo;
    }

    @Test
    public void app5_imagesShowFromThePositionAndADeletionIsReported() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        Intent intent = new Intent().putExtra("img_list", images).putExtra("position", 1).putExtra("isShowDelete", true);
        PhotoViewPagerAcitivity screen = start(PhotoViewPagerAcitivity.class, intent);
        assertEquals("2/3", text(screen, R.id.tv_index));

        EventBus.getDefault().register(this);
        try {
            screen.findViewById(R.id.tv_delete).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, deleted.getPosition());
        assertEquals("2/2", text(screen, R.id.tv_index));
    }
}
