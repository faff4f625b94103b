/*
 * Lets the user pick a point on a Google map and asks a remote service whether it can be served
 * there. Once location permission is granted, the map centres on the last known fix. Each time the
 * camera stops, its target becomes latitude/longitude and is reverse-geocoded into the city,
 * street and address fields and the two labels. The check button sends those coordinates and the
 * stored token through checkViability. A status-1 reply naming a "CC" box goes to disponibilidade,
 * where a positive port count offers a reservation that saves the box and city on the stored user
 * and opens the plans screen; other outcomes show the no-availability dialog, which receives the
 * shared builder.
 */
package br.net.valletor.app.sejaloga.viabilidade;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.net.valletor.app.R;
import br.net.valletor.app.cadastroFinal.Endereco;
import br.net.valletor.app.helpers.SharedPreferenceHelper;
import br.net.valletor.app.main.MainActivity;
import br.net.valletor.app.models.Usuario;
import br.net.valletor.app.models.endereco.Caixa;
import br.net.valletor.app.models.endereco.Disponibilidade;
import br.net.valletor.app.sejaloga.QueroTerLogaActivity;
import br.net.valletor.app.sejaloga.endereco.DialogReserveAgora;
import br.net.valletor.app.sejaloga.endereco.DialogSemDisponibilidade;
import br.net.valletor.app.sejaloga.endereco.VerificacaoEndereco;
import br.net.valletor.app.sejaloga.planos.PlanosDisponiveisActivity;
import br.net.valletor.app.services.LogaServices;
import br.net.valletor.app.utils.Alert;
import br.net.valletor.app.utils.PermissionUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This shows how to listen to some {@link GoogleMap} events.
 */
public class ViabilidadeMyLocationActivity extends AppCompatActivity
        implements
        GoogleMap.OnCameraIdleListener,
        OnMapReadyCallback,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveStartedListener,
        LocationSource.OnLocationChangedListener {


    /**
     * Bound in onCreate by ButterKnife.bind; getEndereco and setEnderecoUser both write the city
     * name here.
     */
    @BindView(R.id.txtNomeCidade)
    TextView txtNomeCidade;
    @BindView(R.id.txtNomeRua)
    TextView txtNomeRua;

    private String TAG = "ViabilidadeMyLocation";
    private GoogleMap mMap;

    /**
     * The point the check button sends. It is set from the last known fix and from the camera
     * target on every idle, and stays 0.0 until one of those runs.
     */
    private double latitude, longitude;

    private LatLng LOCATION;

    /**
     * Matched in onRequestPermissionsResult; results carrying any other code are ignored.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Flag indicating whether a requested permission has been denied after returning in
     * {@link #onRequestPermissionsResult(int, String[], int[])}.
     */
    private boolean mPermissionDenied = false;

    /**
     * Holds the confirmation alert built at the end of onCreate and is handed to every
     * DialogSemDisponibilidade. Its OK button dismisses the alert and opens MainActivity.
     */
    android.support.v7.app.AlertDialog.Builder builder;
    Usuario usuario;

    /**
     * Set by getEndereco or setEnderecoUser, and copied onto the saved user when a reservation is
     * accepted.
     */
    String cidade;
    /**
     * The full first address line from the last successful geocode, shown after "Endereço: " in
     * the availability dialogs; it is empty until a geocode succeeds.
     */
    String address = "";
    String rua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        // Binding must happen before anything calls getEndereco, because it writes into the bound
        // text views.
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady arrives later on the main thread, and mMap stays null until then.
        mapFragment.getMapAsync(this);

        Button button = (Button)findViewById(R.id.btn_check_viability);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The token is read again on each click, so a token saved since the screen opened
                // is used.
                final String token = SharedPreferenceHelper.getToken(ViabilidadeMyLocationActivity.this);

                // This progress dialog cannot be cancelled and is indeterminate; both sucesso and
                // falha dismiss it.
                final ProgressDialog progressDialog = ProgressDialog.show(ViabilidadeMyLocationActivity.this, "Aguarde", "Verificando disponibilidade...", true, false);

                // Refreshes address from the current coordinates so the dialog text names the
                // point being checked.
                getEndereco(ViabilidadeMyLocationActivity.this);

                checkViability(latitude, longitude, token, new CallbackViabilty() {
                    @Override
                    public void sucesso(Caixa caixa) {
                        progressDialog.dismiss();

                        // Only status 1 looks at the box name. The first space-separated word must
                        // be "CC", so "CC 12" goes to disponibilidade with the port count, while
                        // "XY 3" gets the no-availability dialog with true as its third argument.
                        if(caixa.getStatus()==1){

                            //PONTO  CC:

                            String[] typeBox = caixa.getCaixa().split(" ");
                            Log.d(TAG, "Type Box: " + typeBox[0]);
                            if(typeBox != null && typeBox[0].equals("CC")){
                                disponibilidade(caixa.getCaixa(), caixa.getPortasDisponiveis());
                            }else{
                                Dialog mDialog = DialogSemDisponibilidade.getInstance(ViabilidadeMyLocationActivity.this, "Endereço: "+address,
                                        true, builder);
                                mDialog.show();

                            }

                        }else{
                            Dialog mDialog = DialogSemDisponibilidade.getInstance(ViabilidadeMyLocationActivity.this, "Endereço: "+address, false, builder);
                            mDialog.show();
                        }
                        Log.d(TAG, "status -> " + caixa.getStatus());
                    }

                    @Override
                    public void falha(String msg) {
                        Log.d(TAG, "Errrrooo: " + msg);
                        progressDialog.dismiss();
                        Dialog mDialog = DialogSemDisponibilidade.getInstance(ViabilidadeMyLocationActivity.this, "Endereço: "+address,
                                false, builder);
                        mDialog.show();
                    }


                });
            }
        });


        // Built before any click can arrive, because click handling only runs after onCreate
        // returns.
        builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Seus dados foram enviados com sucesso. Quando houver disponibilidade em sua região retornaremos o mais breve possível.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // MainActivity is pushed on top without finishing this activity.
                        startActivity(new Intent(ViabilidadeMyLocationActivity.this, MainActivity.class));

                    }
                });


    }

    /**
     * Looks up the named box through VerificacaoEndereco. A quantity above zero shows the reserve
     * dialog and anything else shows no-availability; on failure it only logs and shows no dialog.
     */
    void checkViability(String caixa){

            Log.d(TAG, "caixa -> " + caixa);

            VerificacaoEndereco.Disponibilidade(caixa, new VerificacaoEndereco.CallbackVericacaoDisponibilidade() {
                @Override
                public void sucesso(Disponibilidade disponibilidade) {

                    Dialog mDialog;



                    if(disponibilidade.getQuantidade()>0){
                        Log.d("qtd", Integer.toString(disponibilidade.getQuantidade()));
                        mDialog = DialogReserveAgora.getInstance(ViabilidadeMyLocationActivity.this, Integer.toString(disponibilidade.getQuantidade()), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //start activity planos
                                usuario = SharedPreferenceHelper.getUser(ViabilidadeMyLocationActivity.this);

                                // The saved user is reloaded at click time, so only its box and
                                // city change; cidade holds whatever the last geocode set.
                                usuario.setCaixa(caixa);
                                usuario.setCidade(cidade);

                                SharedPreferenceHelper.setUser(usuario, ViabilidadeMyLocationActivity.this);

                                Intent listaPlanos = new Intent(ViabilidadeMyLocationActivity.this, PlanosDisponiveisActivity.class);
                                startActivity(listaPlanos);
                            }
                        });

                    }else{
                        Log.d("qtd", Integer.toString(disponibilidade.getQuantidade()));
                        mDialog = DialogSemDisponibilidade.getInstance(ViabilidadeMyLocationActivity.this, "Endereço: "+address, false, builder);

                    }

                    mDialog.show();


                }

                @Override
                public void falha(String msg) {

                    Log.d(TAG, "Disponibilidade -> " + msg);

                }
            });
    }

    /**
     * Chooses the dialog from the port count in the Caixa reply. For example, 3 shows a reserve
     * dialog displaying "3", while 0 or any negative count shows no-availability.
     */
    void disponibilidade(String caixa, int disponibilidade){

        if(disponibilidade>0){
            Log.d("qtd", Integer.toString(disponibilidade));
            Dialog mDialog = DialogReserveAgora.getInstance(this, Integer.toString(disponibilidade), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //start activity planos
                    usuario = SharedPreferenceHelper.getUser(ViabilidadeMyLocationActivity.this);

                    // The user is read fresh from preferences, so its other stored fields survive;
                    // the box name and the current cidade are written back before the plans screen
                    // opens.
                    usuario.setCaixa(caixa);
                    usuario.setCidade(cidade);

                    SharedPreferenceHelper.setUser(usuario, ViabilidadeMyLocationActivity.this);

                    Intent listaPlanos = new Intent(ViabilidadeMyLocationActivity.this, PlanosDisponiveisActivity.class);
                    startActivity(listaPlanos);
                }
            });
            mDialog.show();

        }else{
            Log.d("qtd", Integer.toString(disponibilidade));
            Dialog mDialog = DialogSemDisponibilidade.getInstance(this, "Endereço: "+address, false, builder);
            mDialog.show();

        }
    }
    /**
     * Copies every address part of the Endereco onto the saved user, writes it back and shows its
     * city. cidade is updated too, so a later reservation uses this city.
     */
    void setEnderecoUser(Endereco endereco) {

        usuario = SharedPreferenceHelper.getUser(this);

        usuario.setCep(endereco.getCep());
        usuario.setEstado(endereco.getNomeestado());
        usuario.setEstadoSigla(endereco.getSiglaestado());
        usuario.setCodestado(endereco.getCodestado());
        usuario.setCidade(endereco.getCidade());
        cidade = endereco.getCidade();
        txtNomeCidade.setText(cidade);
        usuario.setCodcidade(endereco.getCodcidade());
        usuario.setCodbairro(endereco.getCodbairro());
        usuario.setBairro(endereco.getBairro());
        // Set to null so an apartment number from an earlier address does not stay on the saved
        // user.
        usuario.setNumeroApartamento(null);
        usuario.setCodlogradouro(endereco.getCodlogradouro());
        usuario.setLogradouro(endereco.getLogradouro());
        SharedPreferenceHelper.setUser(usuario, this);

    }


    @Override
    public void onMapReady(GoogleMap map) {
        // The camera listeners are registered before enableMyLocation, so the idle that follows
        // its camera animation geocodes the new centre.
        mMap = map;
        mMap.setOnCameraIdleListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setOnCameraMoveStartedListener(this);

        enableMyLocation();

    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing.
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
            // The location is read when a grant calls this again.
            return;
        } else if (mMap != null) {
            // Access to the location has been granted to the app.
            mMap.setMyLocationEnabled(true);
        }

        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // Empty Criteria with enabledOnly true picks the best enabled provider; the last fix it
        // holds may be null if it has never recorded one.
        String provider = locationManager.getBestProvider(criteria, true);

        final Location location = locationManager.getLastKnownLocation(provider);

        // If GPS is off, ask whether to open the location settings or go back
        boolean isOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The GPS check does not stop the method, and the camera moves below still run. "Yes"
        // opens the system location settings; "No" returns to QueroTerLogaActivity and finishes
        // this screen.
        if (!isOn) {
            Alert.alertToCallback("Ops!", "Você precisa habilitar o GPS. Deseja habilitar agora?", this, new Alert.CallbackAlert() {
                @Override
                public void callback() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }, new Alert.CallbackAlert() {
                @Override
                public void callback() {
                    startActivity(new Intent(ViabilidadeMyLocationActivity.this, QueroTerLogaActivity.class));
                    finish();
                }
            }).show();
        }

        // Every caller reaches this on the main thread, so the runnable runs at once: it geocodes
        // and animates to zoom 17 when a fix exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //CAMERA UPDATE
                if(location != null){
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    getEndereco(ViabilidadeMyLocationActivity.this);

                    CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
                    mMap.animateCamera(yourLocation); // animate the move
                }

            }
        });

        if(location != null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
            mMap.animateCamera(yourLocation); // animate the move
        }

    }

    @Override
    public void onCameraIdle() {
        // The camera target after a drag or an animation ends becomes the point the check button
        // sends.
        latitude = mMap.getCameraPosition().target.latitude;
        longitude = mMap.getCameraPosition().target.longitude;
        Log.d(TAG, "onCameraIdle");

        // Geocoding on every idle keeps the city and street labels matched to the map centre.
        getEndereco(this);


    }

    @Override
    public void onCameraMove() {
    }

    @Override
    public void onCameraMoveStarted(int i) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation();
        } else {
            // Display the missing permission error dialog when the fragments resume.
            mPermissionDenied = true;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The flag is cleared after showing, so each denial produces one dialog. Deferring to this
        // callback lets the dialog fragment be shown once the fragments are resumed.
        if (mPermissionDenied) {
            // Permission was not granted, display error dialog.
            showMissingPermissionError();
            mPermissionDenied = false;
        }
    }

    // Displays a dialog with error message explaining that the location permission is missing.

    private void showMissingPermissionError() {
        PermissionUtils.PermissionDeniedDialog
                .newInstance(true).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Callers get each Caixa emitted by the request in sucesso, and the error message in falha.
     */
    public interface CallbackViabilty {
        void sucesso (Caixa caixa);
        void falha (String msg);
    }


    /**
     * The request runs on the io scheduler and the callbacks run on the main thread, so callers
     * may touch views directly. onCompleted does nothing.
     */
    public static void checkViability(double lat, double lng, String token, final CallbackViabilty callbackViabilty){
        LogaServices.Factory.create().checkViability(lat, lng, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Caixa>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackViabilty.falha(e.getMessage());
                    }

                    @Override
                    public void onNext(Caixa caixa) {
                        callbackViabilty.sucesso(caixa);
                    }
                });
    }

    @OnClick(R.id.button_back)
    void onClickBack() {
        // Both back paths open QueroTerLogaActivity and finish, so this screen is removed from the
        // back stack.
        startActivity(new Intent(ViabilidadeMyLocationActivity.this, QueroTerLogaActivity.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ViabilidadeMyLocationActivity.this, QueroTerLogaActivity.class));
        finish();
    }

    /**
     * Reverse-geocodes latitude/longitude synchronously on the calling thread, asking for at most
     * one result. The city is the locality, or the sub-admin area when locality is null. The
     * street is the text before the first comma, so "Rua A, 100 - Centro" gives "Rua A". With no
     * result, the city becomes "", the street "N/A" and address "[]". An IOException leaves the
     * fields and labels unchanged, and the previous address is returned.
     */
    public String getEndereco(Context context){
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() >= 1) {
                cidade = addresses.get(0).getLocality();
                if (cidade == null) {
                    cidade = addresses.get(0).getSubAdminArea();
                }
                rua = addresses.get(0).getAddressLine(0).split(",")[0];
                address = addresses.get(0).getAddressLine(0);
            } else {
                cidade = "";
                rua = "N/A";
                address = String.valueOf(addresses);
            }

            txtNomeCidade.setText(cidade);
            txtNomeRua.setText(rua);


        } catch (IOException e) {
            e.printStackTrace();
        }

        return address;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Recentres at zoom 17 on the new fix; latitude/longitude change only when the following
        // camera idle reads the target.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
    }
}
