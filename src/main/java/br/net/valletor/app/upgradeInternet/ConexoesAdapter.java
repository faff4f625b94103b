/*
 * Feeds a list of Conexao objects to a RecyclerView, one item_conexao row per entry showing state,
 * city, neighbourhood, street and number. Rows are built in onCreateViewHolder and filled in
 * configureViewHolder. Each ViewHolder listens for taps and reports the adapter position to the
 * single listener set through setOnClickListener. setList replaces the whole list and redraws
 * every row.
 */
package br.net.valletor.app.upgradeInternet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.models.Conexao;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

public class ConexoesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an immutable empty list, so getItemCount is 0 until setList is called.
     */
    public List<Conexao> mConexaoList;
    private Context mContext;
    private OnClickItemListener mOnClickItemListener;

    public ConexoesAdapter(Context context) {
        mConexaoList = Collections.emptyList();
        mContext = context;
    }

    public ConexoesAdapter(List<Conexao> conexaoList, Context context) {
        this.mConexaoList = conexaoList;
        mContext = context;
    }

    public void setList(List<Conexao> conexaoList) {
        // The list reference is kept, not copied, and notifyDataSetChanged rebinds every visible
        // row.
        this.mConexaoList = conexaoList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickItemListener onClickListener) {
        mOnClickItemListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewConexao = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conexao, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(viewConexao);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConexoesAdapter.ViewHolder conexaoHolder = (ConexoesAdapter.ViewHolder) holder;
        configureViewHolder(conexaoHolder, position);
    }

    private void configureViewHolder(ConexoesAdapter.ViewHolder viewHolder, int position) {
        // getUf and getCidade are dereferenced without checks, so each entry must carry both;
        // neighbourhood and street may be null.
        Conexao conexao = mConexaoList.get(position);

        viewHolder.estado.setText(conexao.getUf().getSiglaestado());
        // The trailing dash separates the city from the state text, for example "Curitiba - ".
        viewHolder.cidade.setText(conexao.getCidade().getCidade() + " - ");
        if (conexao.getBairro() != null) {
            viewHolder.bairro.setText(conexao.getBairro().getBairro());
        } else {viewHolder.bairro.setText("");};
        if (conexao.getLogradouro() != null) {
            viewHolder.logradouro.setText(conexao.getLogradouro().getLogradouro());
        } else {viewHolder.logradouro.setText("");};
        // The number is shown only when a street exists and the number is positive. For example,
        // numero 0 or a null logradouro leaves the field blank, while 120 shows "120".
        if (conexao.getLogradouro() != null && conexao.getNumero() > 0) {
            viewHolder.numero.setText(""+conexao.getNumero());
        } else {viewHolder.numero.setText("");};
    }

    @Override
    public int getItemCount() {
        return mConexaoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textEstado) TextView estado;
        @BindView(R.id.textCidade) TextView cidade;
        @BindView(R.id.textBairro) TextView bairro;
        @BindView(R.id.textLogradouro) TextView logradouro;
        @BindView(R.id.textNumero) TextView numero;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or rebound,
            // so such taps are dropped instead of passing an invalid index.
            if ((mOnClickItemListener != null) && (getAdapterPosition() >= 0)) {
                mOnClickItemListener.onClickItem(v, getAdapterPosition());
            }
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }
}
