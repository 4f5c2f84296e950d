/*
 * Lists sign entries as a name label with a picture loaded from the entry's address, using the
 * sign item layout. Binding matches the gesture list except for the layout.
 */
package com.dordafen.kaoketang.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.model.SingData;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SingData, BaseViewHolder> {

    /**
     * A null list is accepted, and the base adapter then starts from an empty list.
     */
    public SignAdapter(@Nullable List<SingData> data) {
        super(R.layout.item_sign_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingData item) {
        ImageView imageView = helper.getView(R.id.img_sign);
        helper.setText(R.id.tv_sign_name, item.getPictureName());
        // The picture address is passed unchanged to the loader together with the adapter's
        // context.
        ImageLoaderManager.loadImage(getContext(), item.getPictureAddr(), imageView);
    }
}
