/*
 * Holds one scanned Wi-Fi network: its name, frequency, raw signal level, and a quality label and
 * icon resource that setQualidade derives together from a level. Instances sort by level,
 * strongest first.
 */
package br.net.valletor.app.RedesProximas;

import br.net.valletor.app.R;

public class Rede implements Comparable<Rede> {
    private String nomeRede;
    private String qualidade;
    private int frenquencia;
    /**
     * Raw scan level in dBm; setQualidade does not store it, so callers set it separately with
     * setLevel.
     */
    private int level;
    private int imgRede;

    public  Rede() {

    }

    public Rede(String nomeRede, String qualidade, int frenquencia){
        this.nomeRede = nomeRede;
        this.qualidade = qualidade;
        this.frenquencia = frenquencia;
    }

    public String getNomeRede() {
        return nomeRede;
    }

    public void setNomeRede(String nomeRede) {
        this.nomeRede = nomeRede;
    }

    public String getQualidade() {
        return qualidade;
    }

    /**
     * Sorts the level into four bands and sets label and icon together: above -50, -50 to -59, -60
     * to -69, and -70 or lower. E.g. -55 fails the first test and passes the second, giving "Sinal
     * Bom" with icon 2, while -70 is not above -70, so it is weak.
     */
    public void setQualidade(int level) {
        if(level > -50) {
            this.qualidade = "Sinal Excelente";
            this.imgRede = R.drawable.ic_wifi_azul_3;
        }else if(level <= -50 && level > -60) {
            this.qualidade = "Sinal Bom";
            this.imgRede = R.drawable.ic_wifi_azul_2;
        }else if(level <= -60 && level > -70) {
            this.qualidade = "Sinal Razoável";
            this.imgRede = R.drawable.ic_wifi_azul_1;
        }else {
            this.qualidade = "Sinal Fraco";
            this.imgRede = R.drawable.ic_wifi_azul_0;
        }
    }

    public int getFrenquencia() {
        return frenquencia;
    }

    public void setFrenquencia(int frenquencia) {
        this.frenquencia = frenquencia;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getImgRede() {
        return imgRede;
    }

    public void setImgRede(int imgRede) {
        this.imgRede = imgRede;
    }

    public static String getQualidadePalavra(int level) {
        return level > -50 ? "Excelente" : (level <= -50 && level > -60) ? "Bom" : (level <= -60 && level > -70) ? "Razoável" :  level <= -70 ? "Fraco" : "";
    }

    // Orders networks from strongest to weakest signal
    @Override
    public int compareTo(Rede rede) {
        // Arguments are swapped: with this at -70 and the other at -40, compare(-40, -70) is
        // positive, so this one sorts after.
        return Integer.compare(rede.getLevel(), level);
    }
}
