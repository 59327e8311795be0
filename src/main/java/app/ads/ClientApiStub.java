/*
 * Decodes IClientApi Binder transactions. Each code reads its arguments from the data parcel in a
 * fixed order, unwraps the wrapped binders into Android objects, then builds or fetches the
 * requested object and writes it to the reply after writeNoException. Most codes get a
 * ModuleComponent from ModuleComponent.getComponent using a Context, a Connector and an int, then
 * build a creator, builder result or loader from it. Codes 6, 8 and 10 call methods on this cast
 * to ClientApi instead, so a concrete subclass has to be a ClientApi or those codes throw
 * ClassCastException.
 */
package app.ads;

import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import checks.BuilderChecks;

import com.google.android.gms.ads.internal.ClientApi;

import defaults.ModuleHolderDefaults;

import dynamicwrap.ObjectHelper;
import dynamicwrap.WrappedObject;
import dynamicwrap.WrappedObject.ObjectWrapperStub;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Binder stub that dispatches IClientApi transactions.
 */
public abstract class ClientApiStub extends RemoteStubBase implements IClientApi {
  public ClientApiStub() {
    // Hands the IClientApi interface descriptor string to RemoteStubBase.
    super("com.google.android.gms.ads.internal.client.IClientApi");
  }

  /**
   * Parcel reads are sequential, so arguments must be read in exactly the order the caller wrote
   * them; moving one read shifts every later value. Codes 1 and 2 break out to the shared tail
   * that writes result. Every other handled code writes its own reply and returns true.
   */
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    FrameOverlay overlay = null;
    // Only codes 1 and 2 set this, and only the tail after the switch writes it; every other path
    // returns before the tail.
    IInterface result = null;
    IInterface service = null;
    switch (code) {
      case 1:
        {
          WrappedObject onActivityCreated = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          // The AdParcel is read through its CREATOR, between the wrapper binder and the ad unit
          // string, to match the write order.
          AdParcel adRequest = ParcelHelper.readParcelable(data, AdParcel.CREATOR);
          String str = data.readString();
          Connector metadataHolder = ConnectorStub.fromBinder(data.readStrongBinder());
          int i = data.readInt();
          // The unwrapped value must be a Context; any other type throws ClassCastException at the
          // cast below.
          Object activity = ObjectHelper.unwrap(onActivityCreated);
          ModuleComponent component =
              ModuleComponent.getComponent((Context) activity, metadataHolder, i);
          // Stored in result rather than written here; the write happens after the switch.
          result = new InterstitialCreator(component, (Context) activity, adRequest, str);
          break;
        }
      case 2:
        {
          WrappedObject onActivityCreated2 = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          AdParcel adRequest = ParcelHelper.readParcelable(data, AdParcel.CREATOR);
          String str = data.readString();
          Connector metadataHolder = ConnectorStub.fromBinder(data.readStrongBinder());
          int i = data.readInt();
          Object activity = ObjectHelper.unwrap(onActivityCreated2);
          ModuleComponent component =
              ModuleComponent.getComponent((Context) activity, metadataHolder, i);
          // Same inputs and component lookup as code 1; only the created type differs, a
          // BannerCreator here.
          result = new BannerCreator(component, (Context) activity, adRequest, str);
          break;
        }
      case 3:
        {
          // Code 3 takes no AdParcel, so the string follows the binder directly.
          WrappedObject onActivityCreated3 = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          String str = data.readString();
          Connector metadataHolder = ConnectorStub.fromBinder(data.readStrongBinder());
          int i = data.readInt();
          Object activity = ObjectHelper.unwrap(onActivityCreated3);
          ModuleComponent component =
              ModuleComponent.getComponent((Context) activity, metadataHolder, i);
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, new NativeCreator(component, (Context) activity, str));
          return true;
        }
      case 4:
      case 7:
        {
          ObjectWrapperStub.fromBinder(data.readStrongBinder());
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, overlay);
          return true;
        }
      case 5:
        {
          WrappedObject onActivityCreated5 = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          WrappedObject window = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          // Both unwrapped values must be FrameLayouts; the first and second binders become
          // FrameOverlay's first and second arguments, in that order.
          FrameLayout frameLayout = (FrameLayout) ObjectHelper.unwrap(onActivityCreated5);
          FrameLayout frameLayout2 = (FrameLayout) ObjectHelper.unwrap(window);
          overlay = new FrameOverlay(frameLayout, frameLayout2, 201604000);
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, overlay);
          return true;
        }
      case 6:
        {
          IInterface onActivityCreated6;
          WrappedObject onActivityCreated7 = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          Connector metadata = ConnectorStub.fromBinder(data.readStrongBinder());
          int versionCode = data.readInt();
          // Delegates to the ClientApi implementation rather than to a ModuleComponent, and writes
          // back whatever l0 returns.
          onActivityCreated6 = ((ClientApi) this).l0(onActivityCreated7, metadata, versionCode);
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, onActivityCreated6);
          return true;
        }
      case 8:
        {
          WrappedObject context = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          service = ((ClientApi) this).D4(context);
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, service);
          return true;
        }
      case 9:
        {
          WrappedObject clientJarVersion =
              ObjectWrapperStub.fromBinder(data.readStrongBinder());
          // Looks up the component by Context and version int only, with no Connector. The int is
          // read inside the argument list, which runs after the binder read above, so the parcel
          // order is kept.
          ModuleComponent component =
              ModuleComponent.getComponentForVersion(
                  ((Context) ObjectHelper.unwrap(clientJarVersion)), data.readInt());
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, component.createBinder());
          return true;
        }
      case 10:
        {
          WrappedObject onActivityPaused = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          AdParcel adRequest = ParcelHelper.readParcelable(data, AdParcel.CREATOR);
          String str = data.readString();
          int i = data.readInt();
          // No Connector is read for code 10; the four arguments go straight to d1 on the
          // ClientApi implementation.
          service = ((ClientApi) this).d1(onActivityPaused, adRequest, str, i);
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, service);
          return true;
        }
      case 11:
        {
          WrappedObject onActivityPaused2 = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          WrappedObject onActivityStopped = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          WrappedObject onActivitySaveInstanceState =
              ObjectWrapperStub.fromBinder(data.readStrongBinder());
          // The three binders hold a View and then two HashMaps, unwrapped and cast in that order;
          // the maps are raw, so their key and value types are unchecked.
          View view = (View) ObjectHelper.unwrap(onActivityPaused2);
          HashMap hashMap = (HashMap) ObjectHelper.unwrap(onActivityStopped);
          HashMap hashMap2 = (HashMap) ObjectHelper.unwrap(onActivitySaveInstanceState);
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, new ViewAdapter(view, hashMap, hashMap2));
          return true;
        }
      case 12:
        {
          WrappedObject activityWrapper = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          String str = data.readString();
          Connector metadataHolder = ConnectorStub.fromBinder(data.readStrongBinder());
          int i = data.readInt();
          Object activity = ObjectHelper.unwrap(activityWrapper);
          // The context and ad unit id are set on the builder before build. requireNonNull makes a
          // null Context throw NullPointerException before anything is built.
          ComponentBuilder componentBuilder =
              ModuleComponent.getComponent((Context) activity, metadataHolder, i).componentBuilder();
          Objects.requireNonNull((Context) activity);
          componentBuilder.context = (Context) activity;
          componentBuilder.adUnitId = str;
          // The adRenderer provider of the built component supplies the object sent back, cast to
          // AdResultHolder.
          AdResultHolder adResultHolder =
              (AdResultHolder) componentBuilder.build().adRenderer.get();
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, adResultHolder);
          return true;
        }
      case 13:
        {
          WrappedObject activity2 = ObjectWrapperStub.fromBinder(data.readStrongBinder());
          AdParcel adRequest = ParcelHelper.readParcelable(data, AdParcel.CREATOR);
          String str = data.readString();
          Connector metadataHolder = ConnectorStub.fromBinder(data.readStrongBinder());
          int i = data.readInt();
          Object activity = ObjectHelper.unwrap(activity2);
          ComponentRequest componentRequest =
              ModuleComponent.getComponent((Context) activity, metadataHolder, i).serviceBuilder();
          // The ad unit id and the Context are both null-checked, so null input throws
          // NullPointerException before any provider is assembled.
          Objects.requireNonNull(str);
          componentRequest.adUnitId = str;
          Objects.requireNonNull((Context) activity);
          componentRequest.context = (Context) activity;
          BuilderChecks.checkSet(((String) componentRequest.adUnitId), String.class);
          // The request's component is cast to ServiceComponent; its providers feed the object
          // graph built by hand below.
          ServiceComponent serviceComponent =
              ((ServiceComponent) componentRequest.component);
          // The Context and the ad unit id are wrapped as factories so they can be passed where
          // providers are expected.
          ValueFactory contextFactory = InstanceFactories.of((Context) componentRequest.context);
          ValueFactory stringFactory = InstanceFactories.of(((String) componentRequest.adUnitId));
          ValueProvider<AdLifecycleHolder> fetcherProvider = serviceComponent.bannerProvider;
          ValueProvider<AdEvents> broadcastProvider = serviceComponent.broadcastProvider;
          AdFetcher adFetcher =
              new AdFetcher(contextFactory, fetcherProvider, broadcastProvider);
          // Each provider built here is wrapped in a CachingProvider unless it already is one, so
          // nothing is wrapped twice. The same configSource wrapper goes to both AdLoader and
          // AdLoaderFactory.
          ConfigSource configSource = new ConfigSource(serviceComponent.bannerProvider, 2);
          Object notSet = CachingProvider.NOT_SET;
          ValueProvider proxyProvider = (Object) configSource instanceof CachingProvider
              ? configSource
              : new CachingProvider(configSource);
          ValueProvider<Executor> executorProvider = serviceComponent.executorProvider;
          ValueProvider<ModuleComponent> selfProvider = serviceComponent.selfProvider;
          RequestOptions requestConfig = ModuleHolderDefaults.requestOptions;
          AdLoader adLoader = new AdLoader(
              contextFactory,
              executorProvider, selfProvider, adFetcher, proxyProvider,
              requestConfig);
          ValueProvider proxyProvider2 = (Object) adLoader instanceof CachingProvider
              ? adLoader
              : new CachingProvider(adLoader);
          ValueProvider<ModuleComponent> selfProvider2 = serviceComponent.selfProvider;
          ValueProvider<ConfigRecord> bridgeProvider = serviceComponent.schedulerProvider;
          ValueProvider adLoaderFactory = new AdLoaderFactory(
              selfProvider2,
              contextFactory, stringFactory, proxyProvider2, proxyProvider,
              bridgeProvider);
          CachingProvider proxyProvider3 = adLoaderFactory instanceof CachingProvider
              ? (CachingProvider) adLoaderFactory
              : new CachingProvider(adLoaderFactory);
          // The outermost wrapper is asked once for the AdResponse that goes into the reply.
          AdResponse adResponse = (AdResponse) proxyProvider3.get();
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, adResponse);
          return true;
        }
      case 14:
        {
          WrappedObject onActivitySaveInstanceState2 =
              ObjectWrapperStub.fromBinder(data.readStrongBinder());
          Connector metadata = ConnectorStub.fromBinder(data.readStrongBinder());
          int versionCode = data.readInt();
          Object activity = ObjectHelper.unwrap(onActivitySaveInstanceState2);
          // Code 14 writes back the loader created by the looked-up component.
          service =
              ModuleComponent.getComponent((Context) activity, metadata, versionCode).createLoader();
          reply.writeNoException();
          ParcelHelper.writeTyped(reply, service);
          return true;
        }
      default:
        // An unknown code leaves reply untouched and reports the transaction as not handled.
        return false;
    }
    // Reached only by codes 1 and 2.
    reply.writeNoException();
    ParcelHelper.writeTyped(reply, result);
    return true;
  }
}
