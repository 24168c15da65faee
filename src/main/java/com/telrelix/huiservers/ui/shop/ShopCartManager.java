/*
 * Fetches the specs of one goods item from shop/product_tag. When the reply succeeds with at least
 * one spec, it opens SelectGoodsDialog for them, together with a ShopDetailBean built from the
 * goods. The listener always hears the outcome of the request, and on success it is called before
 * the dialog opens.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Context;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.telrelix.huiservers.ui.shop.bean.ShopDetailBean;

import java.util.HashMap;
import java.util.List;

/**
 * Loads a goods item's specs and opens the spec dialog for them; the listener gets the server's
 * message.
 */
public class ShopCartManager {

    public interface OnAddShopCartResultListener {
        void onAddShopCart(int resultCode, String msg);
    }

    /**
     * Eagerly created single instance with no fields, so every caller shares it and calls between
     * callers cannot interfere.
     */
    private static final ShopCartManager INSTANCE = new ShopCartManager();

    public static ShopCartManager getInstance() {
        return INSTANCE;
    }

    /**
     * The listener must be non-null, because both callbacks call it without a check. Only
     * goods.getId() is sent; the other goods fields are used only after the reply arrives.
     */
    public void getShopLimitTag(final Context context, final ModelShopIndex goods, final OnAddShopCartResultListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", goods.getId());
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "shop/product_tag", params, new GsonCallback<BaseResp<List<GoodsTag>>>() {
            @Override
            public void onFailure(int code) {
                // Network failures report status 0 and a fixed "network error, check your
                // settings" text, not a server message.
                listener.onAddShopCart(0, "网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<GoodsTag>> resp) {
                // Runs for every reply before the spec check, so the listener also gets failed
                // statuses with the server's msg, and the dialog may open right after it.
                listener.onAddShopCart(resp.getStatus(), resp.getMsg());
                // A failed reply, null data or an empty spec list opens no dialog. In those cases
                // the listener call above is the only visible result.
                if (resp.isSuccess() && resp.getData() != null && !resp.getData().isEmpty()) {
                    // The dialog's bean carries only id, exist_hours, title and title_img, copied
                    // from goods; it holds nothing else from the detail page.
                    ShopDetailBean bean = new ShopDetailBean();
                    bean.setId(goods.getId());
                    bean.setExist_hours(goods.getExist_hours());
                    bean.setTitle(goods.getTitle());
                    bean.setTitle_img(goods.getTitle_img());
                    new SelectGoodsDialog(context, resp.getData(), bean).show();
                }
            }
        });
    }
}
