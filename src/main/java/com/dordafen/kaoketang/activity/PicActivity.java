package com.dordafen.kaoketang.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.adapter.SignAdapter;
import com.dordafen.kaoketang.model.SingData;
import com.dordafen.kaoketang.model.SingResult;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/** Pictures of signs, markings and lights of one kind (typeString), with their names. */
public class PicActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_pic;
    }

    protected String type() {
        return getIntent().getStringExtra("typeString");
    }

    protected String title() {
        switch (type()) {
            case "type_1":
                return "交通标志";
            case "type_2":
                return "交通标线";
            case "type_3":
                return "交通信号";
            case "type_4":
                return "车内按键";
            default:
                return "仪表指示灯";
        }
    }

    protected BaseQuickAdapter<SingData, BaseViewHolder> adapter(List<SingData> list) {
        return new SignAdapter(list);
    }

    protected int columns() {
        return 3;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle(title());
    }

    @Override
    protected void setData() {
        showDialog("提示", "加载中，请稍后...");
        HttpBuiler.getBuilder("https://api.backend.example/yg-api/app/driving/getPictures?type=" + type(), null).build()
                .execute(new GenericsCallback<SingResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("加载失败");
                    }

                    @Override
                    public void onResponse(SingResult response, int id) {
                        dissmiss();
                        List<SingData> list = new ConvertUtil<List<SingData>>(mContext).convert(response);
                        RecyclerView rv = fvbi(R.id.rv);
                        rv.setLayoutManager(new GridLayoutManager(mContext, columns()));
                        rv.setAdapter(adapter(list == null ? Collections.emptyList() : list));
                    }
                });
    }

    @Override
    protected void setClick() {
    }
}
