/*
 * Renders the support chat transcript, where each row is a node of the message tree with an
 * optional title and body text. For positive ids that have children, a row also gets a nested
 * ItemChatAdapter that lists those children as options. Tapping an option appends that child here
 * through addItem, so the conversation grows by walking down the tree. A leaf node with a
 * non-blank problem code gets a built-in Abrir Chamado child at bind time, whose id -3 lets the
 * nested adapter reveal the form. setRecyclerView must be called before the first bind, because
 * every bind scrolls that RecyclerView.
 */
package br.net.valletor.app.SuporteCliente.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.ArvoreMensagens;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MensagemChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the transcript, and addItem calls add on it, so it must be a mutable list. The empty
     * list left by the Context-only constructor makes addItem throw UnsupportedOperationException
     * until setList supplies a mutable one.
     */
    private List<ArvoreMensagens> avrMensagensList = Collections.emptyList();
    private Context mContext;
    private OnClickItemListener mOnClickItemListener;
    /**
     * When true, rows get the support bubble, dark text and technician icon, and the flag is
     * passed to each nested ItemChatAdapter through setCanal.
     */
    boolean tecnico;

    private boolean menu;

    /**
     * Passed to every nested ItemChatAdapter, which makes it visible when an option with id -3 or
     * lower is tapped.
     */
    LinearLayout form;

    public void setLinearLayout(LinearLayout l) {

        form = l;

    }

    public MensagemChatAdapter(Context mContext) {

        this.mContext = mContext;

    }

    /**
     * Id of the most recently bound positive-id message. Rebinding an earlier row while scrolling
     * back also updates it, so it follows bind order rather than list order.
     */
    int idUltimaArvore;

    public int getIdUltimaArvore() {

        return idUltimaArvore;

    }

    public MensagemChatAdapter(List<ArvoreMensagens> avrMensagensList, Context mContext) {
        this.avrMensagensList = avrMensagensList;
        this.mContext = mContext;
    }

    RecyclerView.LayoutManager linearLayoutManager;

    public void setTecnico(boolean tecnico) {

        this.tecnico = tecnico;

    }

    public void setList(List<ArvoreMensagens> list) {

        this.avrMensagensList = list;

        notifyDataSetChanged();

    }

    /**
     * Does not scroll; ItemChatAdapter scrolls to getItemCount() - 1 right after calling this.
     */
    public void addItem(ArvoreMensagens mensagemChat) {

        this.avrMensagensList.add(mensagemChat);

        if (mensagemChat.getTitulo() != null) {

            Log.d("Inserido", mensagemChat.getTitulo());

        }

        Log.d("TamanhoAtual", this.getItemCount() + "");

        // getItemCount already includes the new item, so it sits at the last index.
        notifyItemInserted(this.getItemCount() - 1);

    }

    public void setLinearLayoutManager(RecyclerView.LayoutManager linearLayoutManager) {

        this.linearLayoutManager = linearLayoutManager;

    }

    public void setOnClickListener(OnClickItemListener onClickListener) {

        this.mOnClickItemListener = onClickListener;

    }

    public void setRecyclerView(RecyclerView r) {

        this.recyclerView = r;

    }

    /**
     * Returns the live list rather than a copy, so changes made through it skip the notify calls.
     */
    public List<ArvoreMensagens> getList() {

        return this.avrMensagensList;

    }

    RecyclerView recyclerView;

    public interface OnClickItemListener {
        void onClickItem(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtTituloMensagemChat)
        TextView tituloMensagem;

        @BindView(R.id.txtConteudoMensagemChat)
        TextView conteudoMensagem;

        @BindView(R.id.balao_chat)
        LinearLayout balaoChat;

        @BindView(R.id.icone_chat)
        ImageView icone;

        @BindView(R.id.recycler_view_chat)
        RecyclerView mRecyclerView;

        private RecyclerView.LayoutManager mLayoutManager;
        private ItemChatAdapter mItemChatAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            if (mOnClickItemListener != null && getAdapterPosition() >= 0) {
                mOnClickItemListener.onClickItem(view, getAdapterPosition());

            }

            // Scrolls to the last message.
            recyclerView.smoothScrollToPosition(getItemCount() - 1);
            // getItemCount here is the outer adapter's. After the animated scroll starts, the
            // layout manager is also asked to jump straight to the same last index.
            recyclerView.getLayoutManager().scrollToPosition(getItemCount() - 1);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_menu, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(v);


        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ViewHolder vh = (ViewHolder) holder;
        configureViewHolder(vh, position);

        if (avrMensagensList.get(position).getTitulo() != null) {

            Log.d("arvore titulo PAi", avrMensagensList.get(position).getTitulo());

        }

        Log.d("tamanho", avrMensagensList.size() + "");

        // Runs after configureViewHolder's own scroll to the bound position, so the last scroll
        // request made during a bind targets the final transcript row.
        recyclerView.smoothScrollToPosition(getItemCount() - 1);
        recyclerView.getLayoutManager().scrollToPosition(getItemCount() - 1);

    }

    /**
     * Builds the Abrir Chamado node with id -3 and one child that also has id -3. Because that id
     * is not positive, configureViewHolder gives the node no nested list when it is bound.
     */
    private ArvoreMensagens criaFilhoAbrirChamado() {

        ArvoreMensagens mensagemChat = new ArvoreMensagens();

        ArvoreMensagens mensagemChatFilho = new ArvoreMensagens();

        mensagemChat.setId(-3);

        mensagemChat.setTitulo("Abrir Chamado");

        mensagemChat.setTexto("Descreva todo o seu problema assim que o chat for liberado.");

        mensagemChatFilho.setTitulo("Click aqui para abrir um chamado.");

        mensagemChatFilho.setTexto("Click aqui para abrir um chamado.");

        mensagemChatFilho.setId(-3);

        List<ArvoreMensagens> lista = new ArrayList<>();

        lista.add(mensagemChatFilho);

        mensagemChat.setFilhos(lista);

        return mensagemChat;

    }

    private void configureViewHolder(final ViewHolder holder, int position) {

        // Throws NullPointerException if setRecyclerView has not been called or the RecyclerView
        // has no layout manager.
        recyclerView.smoothScrollToPosition(getItemCount() - 1);
        recyclerView.getLayoutManager().scrollToPosition(getItemCount() - 1);

        if (tecnico) {

            holder.balaoChat.setBackgroundResource(R.drawable.balao_chat_suporte);

            holder.tituloMensagem.setTextColor(Color.parseColor("#554F65"));

            holder.conteudoMensagem.setTextColor(Color.parseColor("#554F65"));

            holder.icone.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_tecnico_menor));



        }

        ArvoreMensagens mensagemChat = avrMensagensList.get(position);

        // Ids of zero or below, like the -3 node, never become idUltimaArvore.
        if (mensagemChat.getId() > 0) {

            idUltimaArvore = mensagemChat.getId();

        }

        Log.d("titulo", mensagemChat.getTitulo() + " : " + mensagemChat.getTexto());

        Log.d("testeIdARvore", idUltimaArvore + "");

        Log.d("MK", (mensagemChat.getCodigo_problema_mk() != null && !mensagemChat.toString().equals(" ")) + " " + (mensagemChat.getCodigo_problema_mk() != null && !mensagemChat.toString().equals("")) + "");

        Log.d("Filhos", (mensagemChat.getFilhos() == null || mensagemChat.getFilhos().isEmpty()) + "");

        Log.d("condicao", (((mensagemChat.getFilhos() == null || mensagemChat.getFilhos().isEmpty())) && (mensagemChat.getCodigo_problema_mk() != null && !mensagemChat.equals(" "))) + "");

        // Mensagem final com código de problema: oferece a opção de abrir chamado
        if ((mensagemChat.getFilhos() == null || mensagemChat.getFilhos().isEmpty()) && (mensagemChat.getCodigo_problema_mk() != null && !mensagemChat.getCodigo_problema_mk().trim().isEmpty())) {

            Log.d("Passou", "passou aqui pqpq");

            // setFilhos changes the model object held in the list, so a later bind sees a
            // non-empty child list and does not add a second Abrir Chamado option.
            List<ArvoreMensagens> lista = new ArrayList<>();

            lista.add(criaFilhoAbrirChamado());

            mensagemChat.setFilhos(lista);

        } else {

            Log.d("N", "NAo enttrou no iff");

        }

        // A null title hides the title view with GONE, so it takes no space in the bubble.
        if (mensagemChat.getTitulo() != null) {

            holder.tituloMensagem.setText(mensagemChat.getTitulo());
            holder.tituloMensagem.setVisibility(View.VISIBLE);

        } else {

            holder.tituloMensagem.setVisibility(View.GONE);

        }

        if (mensagemChat.getTexto() != null) {

            holder.conteudoMensagem.setText(mensagemChat.getTexto());

        }

        recyclerView.smoothScrollToPosition(position);
        recyclerView.getLayoutManager().scrollToPosition(position);

        // A new ItemChatAdapter is built on every bind. Only positive ids get nested options, so
        // the synthetic -3 node shows none, and a recycled row drops the options it showed.
        if (mensagemChat.getFilhos() != null && mensagemChat.getId() > 0) {

            Log.d("mensagemId", mensagemChat.getId() + "");

            // The nested adapter gets this adapter, the transcript RecyclerView, the form and the
            // tecnico flag, so taps on its options append here and scroll the transcript.
            holder.mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            holder.mRecyclerView.setHasFixedSize(true);
            holder.mItemChatAdapter = new ItemChatAdapter(mContext);
            holder.mItemChatAdapter.setLinearLayout(form);
            holder.mItemChatAdapter.setList(avrMensagensList.get(position).getFilhos());

            holder.mRecyclerView.setLayoutManager(holder.mLayoutManager);

            holder.mItemChatAdapter.setCanal(tecnico);

            holder.mItemChatAdapter.setmMensagemChatAdapter(this);

            holder.mItemChatAdapter.setRecycleView(recyclerView);

            holder.mItemChatAdapter.setListPai(avrMensagensList);

            holder.mRecyclerView.setAdapter(holder.mItemChatAdapter);

        } else {

            holder.mRecyclerView.setAdapter(null);

        }

    }

    @Override
    public int getItemCount() {
        return avrMensagensList.size();
    }

}
