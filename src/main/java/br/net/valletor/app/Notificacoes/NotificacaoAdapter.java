/*
 * Lists notifications from whatever list setList hands in, starting empty. Binding a row fills its
 * title and date and sets a click handler. That handler fires a request marking the notification
 * as read, then at once opens NotificacaoDetalheActivity with the notification's fields as extras,
 * without waiting for the request's answer.
 */
package br.net.valletor.app.Notificacoes;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.models.NotificacaoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows with each notification's title and date; a tap marks it read and opens its detail.
 */
public class NotificacaoAdapter extends RecyclerView.Adapter<NotificacaoAdapter.ViewHolder> {

    private List<NotificacaoResponse> mList = new ArrayList<>();
    private Context mContext;

    public NotificacaoAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<NotificacaoResponse> list) {
        // Keeps the caller's list itself and redraws every row; later changes to that list show
        // only after another notify.
        mList = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtData;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitleNotificacao);
            txtData = (TextView) itemView.findViewById(R.id.txtDataNotificacao);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notificacao, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final NotificacaoResponse notificacao = mList.get(position);
        viewHolder.txtTitle.setText(notificacao.getTitle());
        viewHolder.txtData.setText(notificacao.getData());
        // A new listener is set on every bind, replacing the one from the row's previous
        // notification, so a recycled row acts on the item it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A success needs no action here and a failure is only logged, so the detail
                // screen opens either way.
                NotificacaoService.setStatusNotification(SharedPreferenceHelper.getToken(mContext), notificacao.getId(), new NotificacaoService.CallbackCountNotificacao() {
                    @Override
                    public void sucesso(NotificacaoResponse response) {
                    }

                    @Override
                    public void falha(String msg) {
                        Log.d("NotificacaoAdapter", "setStatusNotification -> " + msg);
                    }
                });
                Intent intent = new Intent(mContext, NotificacaoDetalheActivity.class);
                // The numeric id travels as text, so the receiving screen reads it as a String
                // extra.
                intent.putExtra("id", String.valueOf(notificacao.getId()));
                intent.putExtra("title", notificacao.getTitle());
                intent.putExtra("text", notificacao.getText());
                intent.putExtra("data", notificacao.getData());
                intent.putExtra("action", notificacao.getAction());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
