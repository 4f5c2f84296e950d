package com.dordafen.kaoketang.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.GlideEngine;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.adapter.FreeVipAdapter;
import com.dordafen.kaoketang.model.FreeVipResult;
import com.dralalia.saomiaow.model.FreeVipData;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/** 好评送会员: the review screenshot and the account screenshot are sent for checking; own submissions listed. */
public class FreeVipActivity extends BaseActivity {
    private static final int[] PICTURES = {R.id.iv_good, R.id.iv_user};
    private final LocalMedia[] shots = new LocalMedia[PICTURES.length];
    private final FreeVipAdapter adapter = new FreeVipAdapter();

    @Override
    protected int setLayout() {
        return R.layout.activity_free_vip;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("好评送会员");
    }

    @Override
    protected void setData() {
        RecyclerView rv = fvbi(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        loadList();
    }

    @Override
    protected void setClick() {
        for (int i = 0; i < PICTURES.length; i++) {
            int request = i;
            fvbi(PICTURES[i]).setOnClickListener(v -> PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(new GlideEngine()).setSelectionMode(SelectModeConfig.SINGLE).forResult(request));
        }
        fvbi(R.id.btn_submit).setOnClickListener(v -> {
            if (shots[0] == null || shots[1] == null) {
                ToastUtil.showShortToast("请上传好评截图和账号截图");
                return;
            }
            File good = new File(shots[0].getRealPath());
            File user = new File(shots[1].getRealPath());
            FeedbackActivity.upload(this, HttpBuiler.postFileBuilder("https://api.backend.example/yg-api/app/freeVip/add")
                    .addFile("goodScreenshot", good.getName(), good)
                    .addFile("userInfoUrl", user.getName(), user), "提交成功，请等待审核", this::loadList);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode < shots.length) {
            shots[requestCode] = PictureSelector.obtainSelectorList(data).get(0);
            ImageLoaderManager.loadRoundImage(this, shots[requestCode].getRealPath(), (ImageView) fvbi(PICTURES[requestCode]), 10);
        }
    }

    private void loadList() {
        HttpBuiler.getBuilder("https://api.backend.example/yg-api/app/freeVip/list", null).build()
                .execute(new GenericsCallback<FreeVipResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取记录失败");
                    }

                    @Override
                    public void onResponse(FreeVipResult response, int id) {
                        adapter.setList(new ConvertUtil<List<FreeVipData>>(mContext).convert(response));
                    }
                });
    }
}
