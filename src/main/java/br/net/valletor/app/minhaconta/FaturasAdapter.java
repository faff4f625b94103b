/*
 * Holds a list of invoices that setList replaces wholesale, plus a token set separately. Each row
 * formats one Fatura. A row tap passes its invoice from the holder's onClick to pedirSegundaVia,
 * which shows the copy dialog, then a progress dialog, calls MinhaConta.segundaVia with the token,
 * and either opens WebViewPDF with the returned url or shows a toast.
 */
package br.net.valletor.app.minhaconta;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.net.valletor.app.R;
import br.net.valletor.app.models.Fatura;
import br.net.valletor.app.models.UserResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * Lists the invoices of My account: due date, amount and whether it is overdue. A tap offers the
 * invoice copy and opens its PDF in WebViewPDF.
 */
public class FaturasAdapter extends RecyclerView.Adapter<FaturasAdapter.FaturaViewHolder> {

    private List<Fatura> mFaturaList;
    private Context mContext;
    /**
     * Must be set through setToken before any tap, because pedirSegundaVia sends it unchanged to
     * segundaVia.
     */
    private String mToken;

    public FaturasAdapter(Context context) {
        // Starts as an empty list so getItemCount returns 0 before setList is called.
        mFaturaList = Collections.emptyList();
        mContext = context;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setList(List<Fatura> faturaList) {
        // The list is kept as given rather than copied, and must not be null because getItemCount
        // calls size on it; notifyDataSetChanged redraws every row.
        mFaturaList = faturaList;
        notifyDataSetChanged();
    }

    @Override
    public FaturaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fatura, parent, false);
        return new FaturaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaturaViewHolder holder, int position) {
        Fatura fatura = mFaturaList.get(position);
        // Same date handling as the join date of MinhaContaActivity: yyyy-MM-dd shown as dd/MM/yyyy.
        try {
            // A due date in yyyy-MM-dd form is reformatted to dd/MM/yyyy; a value that fails to
            // parse is shown exactly as received.
            holder.vencimento.setText(DateFormat.format("dd/MM/yyyy",
                    new SimpleDateFormat("yyyy-MM-dd").parse(fatura.getVencimento())).toString());
        } catch (ParseException e) {
            holder.vencimento.setText(fatura.getVencimento());
        }
        // The amount is appended as sent, without formatting, so "10.5" shows as "R$ 10.5".
        holder.valor.setText("R$ " + fatura.getValor());
        // The label and its color come from the same flag: red with the overdue text, blue with
        // the open text.
        holder.situacao.setText(fatura.isVencida() ? R.string.account_vencida : R.string.account_em_aberto);
        holder.situacao.setTextColor(ContextCompat.getColor(mContext,
                fatura.isVencida() ? R.color.account_vermelho : R.color.account_azul));
    }

    @Override
    public int getItemCount() {
        return mFaturaList.size();
    }

    /**
     * Asks for the copy of the tapped invoice; status 1 opens its PDF address, any other answer
     * shows the server's message.
     */
    void pedirSegundaVia(final Fatura fatura) {
        // A one-element array lets the click listener, built before getInstance returns, reach the
        // dialog, because a local captured by an anonymous class must be effectively final.
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = DialogSegundaVia.getInstance(fatura.isVencida(), mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice dialog closes before the progress dialog opens, so only one is on
                // screen at a time.
                dialog[0].dismiss();
                // The last argument makes the progress dialog non-cancelable, so it closes only
                // when one of the two callbacks dismisses it.
                final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Gerando segunda via...", true, false);
                MinhaConta.segundaVia(mToken, fatura.getId_fatura_mk(), new MinhaConta.CallbackSegundaVia() {
                    @Override
                    public void sucesso(UserResponse userResponse) {
                        progressDialog.dismiss();
                        if (userResponse.getStatus() == 1) {
                            Intent intent = new Intent(mContext, WebViewPDF.class);
                            intent.putExtra("url", userResponse.getUrl());
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, userResponse.getMensagem(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void falha(String msg) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "Ops, não foi possível gerar a segunda via", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog[0].show();
    }

    public class FaturaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView vencimento;
        TextView valor;
        TextView situacao;

        public FaturaViewHolder(View view) {
            super(view);
            vencimento = (TextView) view.findViewById(R.id.txtVencimento);
            valor = (TextView) view.findViewById(R.id.txtValor);
            situacao = (TextView) view.findViewById(R.id.txtSituacao);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or laid
            // out, and such taps are ignored.
            if (getAdapterPosition() >= 0) {
                pedirSegundaVia(mFaturaList.get(getAdapterPosition()));
            }
        }
    }
}
