/*
 * Builds its whole layout in code: a ViewPager fills the screen above a bar holding a skip button,
 * a dot indicator and a next button. The indicator is bound to the pager and relays its page
 * changes. Because of that, each page selection, by swipe or by the next button, reaches
 * atualizarBotao. The items list read from the Intent is shared by the adapter, the next button
 * and the label logic.
 */
package br.com.ixnorio.tutoriallib.materialhelptutorial.tutorial;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixnorio.tutoriallib.materialhelptutorial.TutorialItem;
import br.com.ixnorio.tutoriallib.materialhelptutorial.view.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Shows the TutorialItems of the "tutorial_items" extra one page at a time, with a page indicator,
 * "Pular" and "Próximo"; the last page's "Concluir" or "Pular" ends it with RESULT_OK.
 */
public class TutorialActivity extends AppCompatActivity {

    private ArrayList<TutorialItem> items;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private Button btnProximo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an empty list, the label starts as "Concluir" and the next button finishes at once,
        // because the last index is -1.
        items = getIntent().getParcelableArrayListExtra("tutorial_items");

        viewPager = new ViewPager(this);
        viewPager.setAdapter(new TutorialAdapter());

        indicator = new CirclePageIndicator(this);
        // The indicator registers itself on the pager and forwards each page callback to the
        // listener set below. The activity therefore listens through the indicator rather than on
        // the pager directly.
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                atualizarBotao(position);
            }
        });

        Button btnPular = botao("Pular");
        btnPular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                concluir();
            }
        });
        btnProximo = botao("Próximo");
        btnProximo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int atual = viewPager.getCurrentItem();
                // Example with three items: from page 1 this moves to page 2, and on page 2, the
                // last, it ends the tutorial. Moving through the indicator updates its dot, and
                // the pager's callback then updates the button label.
                if (atual < items.size() - 1) {
                    indicator.setCurrentItem(atual + 1);
                } else {
                    concluir();
                }
            }
        });

        LinearLayout barra = new LinearLayout(this);
        barra.setGravity(Gravity.CENTER_VERTICAL);
        // Black at alpha 0x40 gives a translucent strip over the dark grey root.
        barra.setBackgroundColor(0x40000000);
        barra.addView(btnPular);
        // Zero width with weight 1 lets the indicator take all the space left between the two
        // buttons, and it centres its dots there.
        barra.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        barra.addView(btnProximo);

        LinearLayout raiz = new LinearLayout(this);
        raiz.setOrientation(LinearLayout.VERTICAL);
        raiz.setBackgroundColor(Color.DKGRAY);
        // Zero height with weight 1 gives the pager every pixel that the bar does not use.
        raiz.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        raiz.addView(barra, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(raiz);

        // Sets the first label by hand, since the pager starts on page 0 without firing
        // onPageSelected.
        atualizarBotao(0);
    }

    private Button botao(String texto) {
        Button botao = new Button(this);
        botao.setText(texto);
        botao.setTextColor(Color.WHITE);
        botao.setBackgroundColor(Color.TRANSPARENT);
        return botao;
    }

    private void atualizarBotao(int position) {
        btnProximo.setText(position < items.size() - 1 ? "Próximo" : "Concluir");
    }

    private void concluir() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Each page is the item's image, title and text on the item's background colour.
     */
    private class TutorialAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TutorialItem item = items.get(position);

            LinearLayout pagina = new LinearLayout(TutorialActivity.this);
            pagina.setOrientation(LinearLayout.VERTICAL);
            pagina.setGravity(Gravity.CENTER);
            // Converts 24 dp to pixels, for example 48 px at density 2. The same value is reused
            // as the title's top padding and, halved, below it.
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            pagina.setPadding(padding, padding, padding, padding);
            pagina.setBackgroundColor(ContextCompat.getColor(TutorialActivity.this, item.getBackgroundColor()));

            ImageView imagem = new ImageView(TutorialActivity.this);
            imagem.setImageResource(item.getImage());
            pagina.addView(imagem);

            TextView titulo = new TextView(TutorialActivity.this);
            titulo.setText(item.getTitle());
            titulo.setTextColor(Color.WHITE);
            titulo.setTextSize(22);
            titulo.setGravity(Gravity.CENTER);
            titulo.setPadding(0, padding, 0, padding / 2);
            pagina.addView(titulo);

            TextView texto = new TextView(TutorialActivity.this);
            texto.setText(item.getSubtitle());
            texto.setTextColor(Color.WHITE);
            texto.setTextSize(16);
            texto.setGravity(Gravity.CENTER);
            pagina.addView(texto);

            // The page is added to the container and also returned as its key object. That is why
            // isViewFromObject compares identity and destroyItem casts the key back to a View.
            container.addView(pagina);
            return pagina;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
