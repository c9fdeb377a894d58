package app.wifi.connect

import android.content.Context
import android.location.LocationManager
import android.os.Build
import com.cytaria.wifi.accelerate.app.MyApplication

object LocationUtils {
    /**
     * Whether location services are on: the system switch from P, else the GPS or network provider.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = MyApplication.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }
}
