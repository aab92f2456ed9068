/*
 * Turns an HTTP response holding chat history into IM messages and reports the outcome to a
 * RequestCallback. OkHttp invokes onFailure and onResponse off the main thread, so each report to
 * the callback is posted through the chat activity's runOnUiThread, reached from the loader. A 200
 * reply with records gives onSuccess with the built list. A non-200 reply, or a body without data
 * or records, gives onFailed with the HTTP code, and a transport error gives onException. When the
 * callback is null, results are dropped.
 */
package app.business.goods.listener;

import android.util.Log;

import app.util.ActivityUtil;

import com.syvodor.quickstores.network.entity.HistoryEntity;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HistoryResponseCallback implements Callback {
               /**
                * Used only to reach the activity whose UI thread receives the reports.
                */
               public final ChatFragment.HistoryLoader loader;
               /**
                * May be null; each report checks it before posting.
                */
               public final RequestCallback callback;

               public HistoryResponseCallback(ChatFragment.HistoryLoader loader, RequestCallback callback) {
                   this.loader = loader;
                   this.callback = callback;
               }

               @Override
               public void onFailure(Call call, final IOException e) {
                   if (callback != null) {
                       loader.chatFragment.container.activity.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               callback.onException(e);
                           }
                       });
                   }
               }

               @Override
               public void onResponse(Call call, final Response response) throws IOException {
                   // A null response ends the call with no report, and so does a response without
                   // a body, since the branch below is then skipped.
                   if (response == null) {
                       return;
                   }
                   final int responseCode = response.code();
                   if (response.body() != null) {
                       final List<IMMessage> historyLists = new ArrayList<>();
                       if (responseCode == 200) {
                           // string() reads the whole body in one go, and the body is read only on
                           // this 200 path.
                           String json = response.body().string();
                           Log.i("history", "历史记录：" + json);
                           HistoryEntity historyEntity = new Gson().fromJson(json, HistoryEntity.class);
                           HistoryEntity.DataInfo data = historyEntity == null ? null : historyEntity.data;
                           // Missing data or records are reported as a failure, as a refused
                           // request is, so the caller turns to the local history.
                           List<HistoryEntity.DataInfo.RecordsInfo> records = data == null ? null : data.records;
                           if (records == null) {
                               postFailed(responseCode);
                               return;
                           }
                           // Each record becomes an empty P2P message whose session id and sender
                           // are the record's send field. Its time is the record's time parsed as
                           // a long, so the time must be a decimal integer string or Long.valueOf
                           // throws.
                           for (int i = 0; i < records.size(); i++) {
                               HistoryEntity.DataInfo.RecordsInfo recordsInfo = records.get(i);
                               String content = recordsInfo.content;
                               String time = recordsInfo.time;
                               String send = recordsInfo.send;
                               IMMessage textMessage = MessageBuilder.createEmptyMessage(
                                       send, SessionTypeEnum.P2P, Long.valueOf(time));
                               textMessage.setContent(content);
                               textMessage.setFromAccount(send);
                               int id = ActivityUtil.getInt("USER_ID", 0);
                               // Direction compares the sender with the stored USER_ID as text.
                               // With USER_ID 42, a record sent by "42" is outgoing and one from
                               // "7" is incoming; with no stored id, the default 0 is compared.
                               textMessage.setDirect(send.equals("" + id) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
                               textMessage.setStatus(MsgStatusEnum.success);
                               historyLists.add(textMessage);
                           }
                           if (callback != null) {
                               loader.chatFragment.container.activity.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       // The list keeps the order of the server records and is
                                       // handed over complete, after the loop has finished.
                                       callback.onSuccess(historyLists);
                                   }
                               });
                           }
                       } else {
                           // The body is closed here because it is never read on this path; for
                           // example, a 500 reply becomes onFailed(500).
                           response.close();
                           postFailed(responseCode);
                       }
                   }
               }

               /** Posts the failure to the callback, when there is one, on the UI thread. */
               public void postFailed(final int code) {
                   if (callback != null) {
                       loader.chatFragment.container.activity.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               callback.onFailed(code);
                           }
                       });
                   }
               }
    }
