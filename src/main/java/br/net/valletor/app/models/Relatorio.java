/*
 * Stores usage totals as a Sugar ORM record: a Date plus download and upload totals as doubles.
 * The minute and day-of-month getters read the date through java.util.Date's own accessors in the
 * default time zone. The two static filters take an in-memory list and keep only records whose
 * date falls in the current month or the current hour, checking each record's date against a
 * single now taken before the loop.
 */
package br.net.valletor.app.models;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Relatorio extends SugarRecord{

    /**
     * getId and setId are overridden to use this field, so calls through a SugarRecord reference
     * reach it rather than any id the superclass keeps.
     */
    private Long id;
    private Date date;
    private double totalDownload;
    private double totalUpload;

    public Relatorio (){

    }

    public Relatorio(Long id, Date date, double totalDownload, double totalUpload, List<InfoApp> listInfoApp) {
        this.id = id;
        this.date = date;
        this.totalDownload = totalDownload;
        this.totalUpload = totalUpload;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public double getTotalDownload() {
        return totalDownload;
    }

    public void setTotalDownload(double totalDownload) {
        this.totalDownload = totalDownload;
    }

    public double getTotalUpload() {
        return totalUpload;
    }

    public void setTotalUpload(double totalUpload) {
        this.totalUpload = totalUpload;
    }

    /**
     * Minute of the hour, 0-59; throws NullPointerException if date was never set, as after the
     * no-arg constructor.
     */
    public int getMinuto(){
    return date.getMinutes();
    }

    /**
     * The day of the month (1-31), where the chart places the bar.
     */
    public int getDia(){
        return date.getDate();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Keeps the entries of the current month of the current year. An entry with a null date
     * throws.
     */
    public static List<Relatorio> relatoriosDoMes(List<Relatorio> list){
        // getMonth is zero-based and getYear counts from 1900, but both sides use the same scale,
        // so the comparison holds; an empty input gives an empty list.
        List<Relatorio> listaFiltrada = new ArrayList<>();
        Date now = Calendar.getInstance().getTime();
        for (Relatorio relatorio : list){
            if (relatorio.getDate().getMonth() == now.getMonth() && relatorio.getDate().getYear() == now.getYear()){
                listaFiltrada.add(relatorio);
            }
        }
    return listaFiltrada;
    }

    /**
     * Keeps the entries of the current hour of today.
     */
    public static List<Relatorio> relatoriosDaHora(List<Relatorio> list){
        List<Relatorio> listaFiltrada = new ArrayList<>();
        Date now = Calendar.getInstance().getTime();
        for (Relatorio relatorio : list){
            // All four fields are needed: without the day check, 14:05 on the 2nd would match a
            // now of 14:50 on the 3rd; with it, only 14:05 on the 3rd is kept.
            if (relatorio.getDate().getHours() == now.getHours() && relatorio.getDate().getDate() == now.getDate()
                    && relatorio.getDate().getMonth() == now.getMonth() && relatorio.getDate().getYear() == now.getYear()){
                listaFiltrada.add(relatorio);
            }
        }
        return listaFiltrada;
    }

}
