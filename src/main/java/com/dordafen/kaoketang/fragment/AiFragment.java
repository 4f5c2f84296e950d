package com.dordafen.kaoketang.fragment;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;
import com.google.gson.JsonObject;

import okhttp3.Call;

/** AI助手: a question is sent to the backend, and the question and its answer are added to the talk. */
public class AiFragment extends BaseFragment {
    private EditText edtQuestion;
    private RecyclerView rvChat;
    private final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list) {
        @Override
        protected void convert(BaseViewHolder holder, String line) {
            holder.setText(R.id.item_name, line);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.fragment_ai;
    }

    @Override
    protected void initView() {
        edtQuestion = fvbi(R.id.edt_question);
        rvChat = fvbi(R.id.rv_chat);
    }

    @Override
    protected void initData() {
        rvChat.setLayoutManager(new LinearLayoutManager(mContext));
        rvChat.setAdapter(adapter);
        adapter.addData("AI：你好，我是驾考AI助手，有什么驾考问题都可以问我。");
    }

    @Override
    protected void initClick() {
        fvbi(R.id.btn_send).setOnClickListener(v -> send());
    }

    private void send() {
        String question = edtQuestion.getText().toString().trim();
        if (question.isEmpty()) {
            ToastUtil.showShortToast("请输入问题");
            return;
        }
        edtQuestion.setText("");
        adapter.addData("我：" + question);
        JsonObject body = new JsonObject();
        body.addProperty("question", question);
        HttpBuiler.postStringBuilder("https://api.backend.example/yg-api/app/ai/chat")
                .content(body.toString())
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        Object answer = new ConvertUtil<Object>(mContext).convert(response);
                        if (answer != null) {
                            adapter.addData("AI：" + answer);
                            rvChat.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                });
    }
}
