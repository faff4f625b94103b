/*
 * Shows the child options of one chat-tree node as a vertical list of topic rows inside a message
 * bubble. Tapping a row's text appends that child to the MensagemChatAdapter transcript and
 * scrolls the transcript RecyclerView to its new last row. Options with ids below -2 also reveal
 * the form layout. The form, the message adapter and the transcript RecyclerView arrive through
 * setters and must be set before a topic is tapped; MensagemChatAdapter makes all three calls when
 * it builds this adapter.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.ArvoreMensagens;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

public class ItemChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an immutable empty list, so an adapter built with only a Context shows no rows
     * until setList replaces it.
     */
    private List<ArvoreMensagens> avrMensagensList = Collections.emptyList();
    private Context mContext;
    private OnClickItemListener mOnClickItemListener;
    /**
     * When true, bound rows get the support bubble background and dark text; when false, no
     * styling is applied here.
     */
    private boolean canal;
    /**
     * Holds the position being bound; the click listener copies it into its own final field when
     * the listener is created, so each listener keeps its row's bind-time position.
     */
    int positionG;
    ArvoreMensagens mensagemChat;
    LinearLayout form;
    private List<ArvoreMensagens> avrMensagensListPai;

    private RecyclerView.LayoutManager mLayoutManager;

    public void setCanal(boolean canal) {

        this.canal = canal;

    }

    RecyclerView recyclerView;

    public void setRecycleView(RecyclerView r) {

        recyclerView = r;

    }

    public void setListPai(List<ArvoreMensagens> lista) {

        avrMensagensListPai = lista;

    }

    private MensagemChatAdapter mMensagemChatAdapter;

    public ItemChatAdapter(List<ArvoreMensagens> avrMensagensList, Context mContext) {
        this.avrMensagensList = avrMensagensList;
        this.mContext = mContext;
    }

    public ItemChatAdapter(Context mContext) {

        this.mContext = mContext;

    }

    public void setList(List<ArvoreMensagens> list) {

        this.avrMensagensList = list;

        notifyDataSetChanged();

    }

    public void setOnClickListener(OnClickItemListener onClickListener) {

        this.mOnClickItemListener = onClickListener;

    }

    public void setLinearLayout(LinearLayout l) {

        form = l;

    }

    public void setmMensagemChatAdapter(MensagemChatAdapter mensagemChatAdapter) {

        mMensagemChatAdapter = mensagemChatAdapter;

    }

    public interface OnClickItemListener {
        void onClickItem(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.topico)
        TextView topico;

        @BindView(R.id.topicoRecycler)
        LinearLayout topicoRecycler;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition returns -1 when the holder has no valid adapter position, so such
            // clicks are dropped instead of being reported.
            if (mOnClickItemListener != null && getAdapterPosition() >= 0) {
                mOnClickItemListener.onClickItem(view, getAdapterPosition());

            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_topicos, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ViewHolder vh = (ViewHolder) holder;
        configureViewHolder(vh, position);

    }

    private void configureViewHolder(final ViewHolder holder, final int position) {

        mensagemChat = avrMensagensList.get(position);

        holder.topico.setText(mensagemChat.getTitulo());

        if (canal) {

            holder.topicoRecycler.setBackgroundResource(R.drawable.balao_chat_suporte);

            holder.topico.setTextColor(Color.parseColor("#554F65"));

        }

        positionG = position;

        // Sits on the text view only, so taps outside the text reach the ViewHolder's onClick and
        // mOnClickItemListener instead.
        holder.topico.setOnClickListener(new View.OnClickListener() {

            final int position = positionG;

            @Override
            public void onClick(View view) {

                Log.d("idFILHO CHAT", avrMensagensList.get(position).getId() + "");

                // Only ids of -3 and below show the form. The Abrir Chamado option built by
                // MensagemChatAdapter has id -3; -2 and positive ids leave the form as it is.
                if (avrMensagensList.get(position).getId() < -2) {

                    form.setVisibility(View.VISIBLE);

                }

                Log.d("arvore titulo", avrMensagensList.get(position).getTitulo());

                // addItem appends at the end of the transcript, so the new count minus one is the
                // index of the added message: 4 messages become 5, and the view scrolls to index
                // 4.
                mMensagemChatAdapter.addItem(avrMensagensList.get(position));

                recyclerView.getLayoutManager().scrollToPosition(mMensagemChatAdapter.getItemCount() - 1);

            }

        });


    }

    @Override
    public int getItemCount() {
        return avrMensagensList.size();
    }

}
