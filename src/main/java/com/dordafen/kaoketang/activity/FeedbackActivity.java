package com.dordafen.kaoketang.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.GlideEngine;
import com.calbevik.common.util.ToastUtil;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.adapter.FeedbackAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/** 意见反馈: the text, a contact and up to three pictures, uploaded together. */
public class FeedbackActivity extends BaseActivity {
    private static final int MAX_PICTURES = 3;
    private final FeedbackAdapter adapter = new FeedbackAdapter(new ArrayList<>());

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("意见反馈");
    }

    @Override
    protected void setData() {
        RecyclerView rv = fvbi(R.id.rv_pictures);
        rv.setLayoutManager(new GridLayoutManager(this, MAX_PICTURES));
        rv.setAdapter(adapter);
    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_add_picture).setOnClickListener(v -> {
            if (adapter.getData().size() >= MAX_PICTURES) {
                ToastUtil.showShortToast("最多上传" + MAX_PICTURES + "张图片");
                return;
            }
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(new GlideEngine())
                    .setMaxSelectNum(MAX_PICTURES - adapter.getData().size()).forResult(1);
        });
        fvbi(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            adapter.addData(PictureSelector.obtainSelectorList(data));
        }
    }

    private void submit() {
        String content = ((EditText) fvbi(R.id.edt_content)).getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showShortToast("请填写反馈内容");
            return;
        }
        PostFormBuilder builder = HttpBuiler.postFileBuilder("https://api.backend.example/yg-api/app/feedback/add")
                .addParams("content", content)
                .addParams("contact", ((EditText) fvbi(R.id.edt_contact)).getText().toString().trim());
        for (LocalMedia picture : adapter.getData()) {
            File file = new File(picture.getRealPath());
            builder.addFile("files", file.getName(), file);
        }
        upload(this, builder, "提交成功，感谢您的反馈", this::finish);
    }

    /** Uploads the form; on success says so and goes on. */
    static void upload(BaseActivity activity, PostFormBuilder builder, String success, Runnable then) {
        activity.showDialog("提示", "提交中，请稍后...");
        builder.build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                activity.dissmiss();
                ToastUtil.showShortToast("提交失败");
            }

            @Override
            public void onResponse(PublicData response, int id) {
                activity.dissmiss();
                new ConvertUtil<Object>(activity).convert(response);
                if (response.getCode() == 200) {
                    ToastUtil.showShortToast(success);
                    then.run();
                }
            }
        });
    }
}
