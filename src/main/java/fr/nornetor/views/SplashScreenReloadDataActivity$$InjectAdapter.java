/*
 * Creates SplashScreenReloadDataActivity instances and fills them in for Dagger. attach looks up
 * one binding per injected field by type name, and also the members binding of BaseActivity.
 * getDependencies reports all of them as member-injection dependencies. injectMembers copies each
 * binding's value into the matching activity field and then lets the BaseActivity binding fill the
 * inherited members. get creates a new activity and injects it. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package fr.nornetor.views;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseActivity;

import java.util.Set;

import javax.inject.Provider;

public final class SplashScreenReloadDataActivity$$InjectAdapter
    extends Binding<SplashScreenReloadDataActivity>
    implements MembersInjector<SplashScreenReloadDataActivity>, Provider<SplashScreenReloadDataActivity>
{

    /**
     * One binding per injected field of the activity; supertype sets the fields declared in
     * BaseActivity.
     */
    private Binding<AccountManager> accountManager;
    private Binding<Analytics> analytics;
    private Binding<BikeStationManager> bssManager;
    private Binding<BikeStationRepository> bssRepository;
    private Binding<OkHttpClient> client;
    private Binding<BikeParkingManager> parkingManager;
    private Binding<ReportManager> reportManager;
    private Binding<PoiManager> poiManager;
    private Binding<RideManager> rideManager;
    private Binding<RideRepository> rideRepository;
    private Binding<UserClient> userClient;
    private Binding<BaseActivity> supertype;

    public SplashScreenReloadDataActivity$$InjectAdapter() {
        // Registers the same class under two keys: the plain class name for providing instances
        // and the members/ key for member injection.
        super("fr.nornetor.views.SplashScreenReloadDataActivity", "members/fr.nornetor.views.SplashScreenReloadDataActivity", false, SplashScreenReloadDataActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names and must match keys that a module provides.
        accountManager = (Binding<AccountManager>)linker.requestBinding("fr.nornetor.core.account.AccountManager", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        analytics = (Binding<Analytics>)linker.requestBinding("fr.nornetor.core.utils.Analytics", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        bssManager = (Binding<BikeStationManager>)linker.requestBinding("fr.nornetor.core.bikestations.managers.BikeStationManager", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        bssRepository = (Binding<BikeStationRepository>)linker.requestBinding("fr.nornetor.core.bikestations.repositories.BikeStationRepository", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        client = (Binding<OkHttpClient>)linker.requestBinding("com.squareup.okhttp.OkHttpClient", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        parkingManager = (Binding<BikeParkingManager>)linker.requestBinding("fr.nornetor.core.parkings.managers.BikeParkingManager", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        reportManager = (Binding<ReportManager>)linker.requestBinding("fr.nornetor.core.reports.managers.ReportManager", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        poiManager = (Binding<PoiManager>)linker.requestBinding("fr.nornetor.core.pois.managers.PoiManager", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        rideManager = (Binding<RideManager>)linker.requestBinding("fr.nornetor.core.rides.managers.RideManager", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        rideRepository = (Binding<RideRepository>)linker.requestBinding("fr.nornetor.core.rides.repositories.RideRepository", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        userClient = (Binding<UserClient>)linker.requestBinding("fr.nornetor.core.user.webservices.UserClient", SplashScreenReloadDataActivity.class, getClass().getClassLoader());
        // The members/ prefix asks for BaseActivity's member injector, so its fields are set on
        // this object without creating a BaseActivity.
        supertype = (Binding<BaseActivity>)linker.requestBinding("members/fr.nornetor.injects.base.BaseActivity", SplashScreenReloadDataActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Everything goes to the member-injection set and nothing to getBindings, because get
        // builds the activity with its no-argument constructor, which takes no dependencies.
        injectMembersBindings.add(accountManager);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(bssManager);
        injectMembersBindings.add(bssRepository);
        injectMembersBindings.add(client);
        injectMembersBindings.add(parkingManager);
        injectMembersBindings.add(reportManager);
        injectMembersBindings.add(poiManager);
        injectMembersBindings.add(rideManager);
        injectMembersBindings.add(rideRepository);
        injectMembersBindings.add(userClient);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SplashScreenReloadDataActivity get() {
        // Builds a new activity on every call; nothing here caches it.
        SplashScreenReloadDataActivity result = new SplashScreenReloadDataActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SplashScreenReloadDataActivity object) {
        // The fields are protected, and this adapter is in the activity's package, so it can
        // assign them directly.
        object.accountManager = accountManager.get();
        object.analytics = analytics.get();
        object.bssManager = bssManager.get();
        object.bssRepository = bssRepository.get();
        object.client = client.get();
        object.parkingManager = parkingManager.get();
        object.reportManager = reportManager.get();
        object.poiManager = poiManager.get();
        object.rideManager = rideManager.get();
        object.rideRepository = rideRepository.get();
        object.userClient = userClient.get();
        // Inherited members are set last, after the subclass fields.
        supertype.injectMembers(object);
    }

}
