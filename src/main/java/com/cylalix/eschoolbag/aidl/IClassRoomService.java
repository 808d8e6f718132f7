/*
 * Defines a Binder IPC contract through which one process calls a classroom-control service in
 * another process: screen capture as bitmaps, byte arrays or Pictures, status bar and package
 * control, APK install and uninstall, power actions, module settings and device queries. A caller
 * turns an IBinder into an IClassRoomService with Stub.asInterface, which gives either the
 * in-process Stub itself or a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, sends them under a fixed transaction number, and reads back an
 * exception marker and any result. On the service side, Stub.onTransact reads the same values in
 * the same order and calls the matching method of the concrete subclass. If the remote side does
 * not handle a code and a fallback has been registered with setDefaultImpl, the Proxy calls that
 * fallback locally instead, and Default gives a no-op fallback.
 */
package com.cylalix.eschoolbag.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method can throw RemoteException because, when called through a Proxy, the work runs in
 * another process over Binder. Adding, removing or reordering parameters here also means changing
 * the Proxy write order and the Stub read order together.
 */
public interface IClassRoomService extends IInterface {
    void BackFactory(boolean flag) throws RemoteException;

    void DisableStatusBar() throws RemoteException;

    void EnableStatusBar() throws RemoteException;

    void ForceStopPackage(String packageName) throws RemoteException;

    void Reboot() throws RemoteException;

    void SetUseControl(boolean useControl) throws RemoteException;

    void ShowModule(int module) throws RemoteException;

    void ShutDown() throws RemoteException;

    /**
     * Through Binder the int result travels as a plain readInt after the exception marker. Default
     * returns 0, so a caller cannot tell a fallback result from a real 0.
     */
    int dealCommand(String command) throws RemoteException;

    /**
     * The Bitmap may be null. On the wire a null is sent as a 0 marker int, and a bitmap as a 1
     * followed by its parcelled form.
     */
    Bitmap getCaptureBitmap() throws RemoteException;

    /**
     * The byte array may be null. Parcel.writeByteArray and createByteArray carry null across the
     * call distinctly from an empty array.
     */
    byte[] getCaptureBitmapArray(String name, int quality, float scale) throws RemoteException;

    /**
     * Pictures is sent with the same 0/1 presence marker as Bitmap, so a null result stays null on
     * the caller's side.
     */
    Pictures getCaptureScreenArray_diff(String name, int quality) throws RemoteException;

    String getMac() throws RemoteException;

    Bitmap getScreenshotBitmap(int quality, float scale, boolean flag) throws RemoteException;

    byte[] getScreenshotBitmapArray(boolean flag, int quality, float scale) throws RemoteException;

    String getTopActivityName() throws RemoteException;

    String getTopPackageName() throws RemoteException;

    void initCaptureScreenModule(float scale, int quality) throws RemoteException;

    int installApk(String apkPath) throws RemoteException;

    int setModule(int module, boolean enabled, String value) throws RemoteException;

    int unInstallApk(String packageName) throws RemoteException;

    int versionCode() throws RemoteException;

    String versionName() throws RemoteException;

    /**
     * Service-side base class. A concrete service extends Stub and implements the interface
     * methods, and Binder delivers incoming calls to onTransact, which unpacks them. The same
     * class also holds the static factory and the fallback registry used by callers.
     */
    public static abstract class Stub extends Binder implements IClassRoomService {
        /**
         * Binds caller and service together: Proxy writes it as the interface token, onTransact
         * checks it with enforceInterface, and attachInterface registers it for local lookup. Both
         * processes must use exactly the same string.
         */
        private static final String DESCRIPTOR = "com.cylalix.eschoolbag.aidl.IClassRoomService";
        /**
         * Transaction numbers 1 to 23 identify each method on the wire. onTransact and Proxy use
         * the literal numbers rather than these constants, so a changed value must be changed in
         * all three places. Both processes must be built with matching numbers, or calls reach the
         * wrong method.
         */
        static final int TRANSACTION_BackFactory = 12;
        static final int TRANSACTION_DisableStatusBar = 6;
        static final int TRANSACTION_EnableStatusBar = 7;
        static final int TRANSACTION_ForceStopPackage = 5;
        static final int TRANSACTION_Reboot = 8;
        static final int TRANSACTION_SetUseControl = 9;
        static final int TRANSACTION_ShowModule = 11;
        static final int TRANSACTION_ShutDown = 10;
        static final int TRANSACTION_dealCommand = 21;
        static final int TRANSACTION_getCaptureBitmap = 4;
        static final int TRANSACTION_getCaptureBitmapArray = 2;
        static final int TRANSACTION_getCaptureScreenArray_diff = 3;
        static final int TRANSACTION_getMac = 23;
        static final int TRANSACTION_getScreenshotBitmap = 19;
        static final int TRANSACTION_getScreenshotBitmapArray = 20;
        static final int TRANSACTION_getTopActivityName = 18;
        static final int TRANSACTION_getTopPackageName = 17;
        static final int TRANSACTION_initCaptureScreenModule = 1;
        static final int TRANSACTION_installApk = 13;
        static final int TRANSACTION_setModule = 22;
        static final int TRANSACTION_unInstallApk = 14;
        static final int TRANSACTION_versionCode = 16;
        static final int TRANSACTION_versionName = 15;

        /**
         * attachInterface records this object under DESCRIPTOR, so queryLocalInterface on this
         * same binder in this process returns the Stub itself and asInterface skips the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when the binder lives in
         * this process and implements the interface, and otherwise wraps the binder in a new
         * Proxy. A new Proxy is built on every call, but all proxies share the static fallback.
         */
        public static IClassRoomService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // For a binder from another process queryLocalInterface gives null, which leads to the
            // Proxy branch.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against a local object registered under this descriptor
            // that does not implement IClassRoomService; such an object is also wrapped in a Proxy
            // rather than cast.
            if (localInterface == null || !(localInterface instanceof IClassRoomService)) {
                return new Proxy(binder);
            }
            return (IClassRoomService) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every case follows one order: check the interface token, read the arguments in the order
         * the Proxy wrote them, call the implementation, write the no-exception marker, then write
         * any result. Returning true tells Binder the code was handled. Unknown codes go to
         * Binder's own handling, which can return false and make a Proxy use its fallback.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface transaction: reply with the descriptor
            if (code != 1598968902) {
                // Shared false value for the boolean-decoding cases. Cases 9 and 12 set it to true
                // when the read int is non-zero, and cases 19, 20 and 22 use it as the false
                // branch of their ternaries, so each decoded boolean is true exactly when the int
                // is not 0.
                boolean flag = false;
                // The case numbers mirror the TRANSACTION_ constants and the literals passed to
                // transact in Proxy; all three must change together.
                switch (code) {
                    case 1:
                        // enforceInterface reads the token written by writeInterfaceToken and
                        // throws if it names a different interface, which keeps a parcel built for
                        // another contract from being read as these arguments.
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the float is read before the
                        // int, matching the Proxy, which writes scale before quality. Swapping the
                        // two read calls would misread both values.
                        initCaptureScreenModule(data.readFloat(), data.readInt());
                        // The marker must come before the result because the Proxy calls
                        // readException before reading any return value; it is written only after
                        // the method returns normally.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] captureBitmapArray = getCaptureBitmapArray(data.readString(), data.readInt(), data.readFloat());
                        reply.writeNoException();
                        reply.writeByteArray(captureBitmapArray);
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        Pictures captureScreenArray_diff = getCaptureScreenArray_diff(data.readString(), data.readInt());
                        reply.writeNoException();
                        // Presence marker for a nullable parcelable: 1 followed by the object, or
                        // just 0. The Proxy reads this int first and calls Pictures.CREATOR only
                        // when it is non-zero.
                        if (captureScreenArray_diff != null) {
                            reply.writeInt(1);
                            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the
                            // object as a return value being written into a reply.
                            captureScreenArray_diff.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        Bitmap captureBitmap = getCaptureBitmap();
                        reply.writeNoException();
                        if (captureBitmap != null) {
                            reply.writeInt(1);
                            captureBitmap.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        ForceStopPackage(data.readString());
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        DisableStatusBar();
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        EnableStatusBar();
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        Reboot();
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        // Booleans travel as ints: the Proxy writes 1 for true and 0 for false,
                        // and any non-zero int is taken as true here.
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        SetUseControl(flag);
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        ShutDown();
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        ShowModule(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        BackFactory(flag);
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        int installApk = installApk(data.readString());
                        reply.writeNoException();
                        reply.writeInt(installApk);
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        int unInstallApk = unInstallApk(data.readString());
                        reply.writeNoException();
                        reply.writeInt(unInstallApk);
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        String versionName = versionName();
                        reply.writeNoException();
                        reply.writeString(versionName);
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        int versionCode = versionCode();
                        reply.writeNoException();
                        reply.writeInt(versionCode);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        String topPackageName = getTopPackageName();
                        reply.writeNoException();
                        reply.writeString(topPackageName);
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        String topActivityName = getTopActivityName();
                        reply.writeNoException();
                        reply.writeString(topActivityName);
                        return true;
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads quality int, scale float, then the flag int, the same order the
                        // Proxy writes them. For example, a written 0 gives readInt() != 0 false,
                        // so the ternary falls back to flag, which is still false.
                        Bitmap screenshotBitmap = getScreenshotBitmap(data.readInt(), data.readFloat(), data.readInt() != 0 ? true : flag);
                        reply.writeNoException();
                        if (screenshotBitmap != null) {
                            reply.writeInt(1);
                            screenshotBitmap.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 20:
                        data.enforceInterface(DESCRIPTOR);
                        // Here the boolean is written first, so it is read first, before quality
                        // and scale. This order differs from case 19 and has to match
                        // Proxy.getScreenshotBitmapArray exactly.
                        byte[] screenshotBitmapArray = getScreenshotBitmapArray(data.readInt() != 0 ? true : flag, data.readInt(), data.readFloat());
                        reply.writeNoException();
                        reply.writeByteArray(screenshotBitmapArray);
                        return true;
                    case 21:
                        data.enforceInterface(DESCRIPTOR);
                        int dealCommand = dealCommand(data.readString());
                        reply.writeNoException();
                        reply.writeInt(dealCommand);
                        return true;
                    case 22:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads module int, then the enabled int decoded to a boolean, then the
                        // value string, matching setModule's write order; the int result goes back
                        // after the marker.
                        int module = setModule(data.readInt(), data.readInt() != 0 ? true : flag, data.readString());
                        reply.writeNoException();
                        reply.writeInt(module);
                        return true;
                    case 23:
                        data.enforceInterface(DESCRIPTOR);
                        String mac = getMac();
                        reply.writeNoException();
                        reply.writeString(mac);
                        return true;
                    // Codes outside 1 to 23 and the interface transaction go to Binder's own
                    // handling, so system transactions such as dump or ping still work.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the descriptor request without checking an interface token, since that
                // request carries no arguments.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        private static class Proxy implements IClassRoomService {
            /**
             * Static and shared by every Proxy. It is set only through Stub.setDefaultImpl and
             * read through Stub.getDefaultImpl, and is consulted only when a remote transact
             * returns false.
             */
            public static IClassRoomService sDefaultImpl;
            /**
             * The remote binder every call goes through; it is set once in the constructor and
             * never replaced.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than this object, so comparing asBinder
             * results of two proxies for the same service compares the underlying binder.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Same string written as the interface token, so diagnostics on the proxy report the
             * contract it speaks.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Template followed by every Proxy method below: obtain request and reply parcels,
             * write the token and arguments, transact under the method's fixed number, then either
             * read the reply or delegate to the fallback, and recycle both parcels in finally.
             */
            public void initCaptureScreenModule(float scale, int quality) throws RemoteException {
                // Parcel.obtain takes parcels from a shared pool; each must be recycled exactly
                // once and not touched afterwards, which the finally block ensures.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Must be written first because onTransact calls enforceInterface before
                    // reading anything else.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeFloat(scale);
                    data.writeInt(quality);
                    // transact returns true when the service handled the code; then the reply is
                    // read. If it returns false and no fallback is registered, readException runs
                    // on an empty reply. Only a false transact with a registered fallback calls
                    // the fallback, which runs locally with the same arguments.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows any exception the service recorded in the reply,
                        // and consumes the no-exception marker when the call succeeded.
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().initCaptureScreenModule(scale, quality);
                    }
                } finally {
                    // Recycling in finally returns the parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public byte[] getCaptureBitmapArray(String name, int quality, float scale) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    data.writeInt(quality);
                    data.writeFloat(scale);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // createByteArray reads the length-prefixed array written by
                        // writeByteArray and gives null when the service returned null.
                        return reply.createByteArray();
                    }
                    // Reached only when transact returned false and a fallback exists; its result
                    // is returned as is, with no Parcel step.
                    byte[] captureBitmapArray = Stub.getDefaultImpl().getCaptureBitmapArray(name, quality, scale);
                    return captureBitmapArray;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Pictures getCaptureScreenArray_diff(String name, int quality) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    data.writeInt(quality);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Mirrors case 3 of onTransact: a 0 marker gives null, and a non-zero
                        // marker means a Pictures object follows and is rebuilt through its
                        // CREATOR.
                        return reply.readInt() != 0 ? Pictures.CREATOR.createFromParcel(reply) : null;
                    }
                    Pictures captureScreenArray_diff = Stub.getDefaultImpl().getCaptureScreenArray_diff(name, quality);
                    return captureScreenArray_diff;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Bitmap getCaptureBitmap() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A Bitmap comes back as the presence int followed by the bitmap's
                        // parcelled data, which Bitmap.CREATOR rebuilds into a new Bitmap object
                        // in this process.
                        return reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(reply) : null;
                    }
                    Bitmap captureBitmap = Stub.getDefaultImpl().getCaptureBitmap();
                    return captureBitmap;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void ForceStopPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().ForceStopPackage(packageName);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void DisableStatusBar() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().DisableStatusBar();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void EnableStatusBar() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().EnableStatusBar();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void Reboot() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().Reboot();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void SetUseControl(boolean useControl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Encodes the boolean as 1 or 0, matching the non-zero test in case 9 of
                    // onTransact.
                    data.writeInt(useControl ? 1 : 0);
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().SetUseControl(useControl);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void ShutDown() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().ShutDown();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void ShowModule(int module) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(module);
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().ShowModule(module);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void BackFactory(boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(flag ? 1 : 0);
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().BackFactory(flag);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int installApk(String apkPath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(apkPath);
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The int result follows the exception marker, in the same order as case
                        // 13 writes it.
                        return reply.readInt();
                    }
                    int installApk = Stub.getDefaultImpl().installApk(apkPath);
                    return installApk;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int unInstallApk(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    int unInstallApk = Stub.getDefaultImpl().unInstallApk(packageName);
                    return unInstallApk;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String versionName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    String versionName = Stub.getDefaultImpl().versionName();
                    return versionName;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int versionCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    int versionCode = Stub.getDefaultImpl().versionCode();
                    return versionCode;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getTopPackageName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    String topPackageName = Stub.getDefaultImpl().getTopPackageName();
                    return topPackageName;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getTopActivityName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(18, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    String topActivityName = Stub.getDefaultImpl().getTopActivityName();
                    return topActivityName;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Bitmap getScreenshotBitmap(int quality, float scale, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(quality);
                    data.writeFloat(scale);
                    // The flag is the last argument written, after quality and scale, matching the
                    // read order in case 19.
                    data.writeInt(flag ? 1 : 0);
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(reply) : null;
                    }
                    Bitmap screenshotBitmap = Stub.getDefaultImpl().getScreenshotBitmap(quality, scale, flag);
                    return screenshotBitmap;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public byte[] getScreenshotBitmapArray(boolean flag, int quality, float scale) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The flag goes first here, before quality and scale, matching case 20;
                    // reordering these writes without the reads would misread all three values.
                    data.writeInt(flag ? 1 : 0);
                    data.writeInt(quality);
                    data.writeFloat(scale);
                    if (this.mRemote.transact(20, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createByteArray();
                    }
                    byte[] screenshotBitmapArray = Stub.getDefaultImpl().getScreenshotBitmapArray(flag, quality, scale);
                    return screenshotBitmapArray;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int dealCommand(String command) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(command);
                    if (this.mRemote.transact(21, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    int dealCommand = Stub.getDefaultImpl().dealCommand(command);
                    return dealCommand;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int setModule(int module, boolean enabled, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(module);
                    // The boolean sits between the int and the string. The service reads the
                    // middle int as enabled, so the three writes must stay in this order.
                    data.writeInt(enabled ? 1 : 0);
                    data.writeString(value);
                    if (this.mRemote.transact(22, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    int result = Stub.getDefaultImpl().setModule(module, enabled, value);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getMac() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(23, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    String mac = Stub.getDefaultImpl().getMac();
                    return mac;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Registers the fallback that proxies use when a remote transact returns false. The first
         * non-null registration wins and returns true; later calls and null arguments return false
         * and leave the registered fallback unchanged.
         */
        public static boolean setDefaultImpl(IClassRoomService impl) {
            // A second registration is refused rather than overwriting, so all proxies keep the
            // fallback set first.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * May return null when nothing was registered, which Proxy methods test before delegating.
         */
        public static IClassRoomService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, and query methods return 0 or null. It can be
     * registered with setDefaultImpl so calls the remote side does not handle still return without
     * an exception.
     */
    public static class Default implements IClassRoomService {
        public void BackFactory(boolean flag) throws RemoteException {
        }

        public void DisableStatusBar() throws RemoteException {
        }

        public void EnableStatusBar() throws RemoteException {
        }

        public void ForceStopPackage(String packageName) throws RemoteException {
        }

        public void Reboot() throws RemoteException {
        }

        public void SetUseControl(boolean useControl) throws RemoteException {
        }

        public void ShowModule(int module) throws RemoteException {
        }

        public void ShutDown() throws RemoteException {
        }

        /**
         * Returns null because Default is not backed by any binder, so it cannot be passed across
         * processes as a service.
         */
        public IBinder asBinder() {
            return null;
        }

        /**
         * The int methods here all return 0.
         */
        public int dealCommand(String command) throws RemoteException {
            return 0;
        }

        public Bitmap getCaptureBitmap() throws RemoteException {
            return null;
        }

        public byte[] getCaptureBitmapArray(String name, int quality, float scale) throws RemoteException {
            return null;
        }

        public Pictures getCaptureScreenArray_diff(String name, int quality) throws RemoteException {
            return null;
        }

        public String getMac() throws RemoteException {
            return null;
        }

        public Bitmap getScreenshotBitmap(int quality, float scale, boolean flag) throws RemoteException {
            return null;
        }

        public byte[] getScreenshotBitmapArray(boolean flag, int quality, float scale) throws RemoteException {
            return null;
        }

        public String getTopActivityName() throws RemoteException {
            return null;
        }

        public String getTopPackageName() throws RemoteException {
            return null;
        }

        public void initCaptureScreenModule(float scale, int quality) throws RemoteException {
        }

        public int installApk(String apkPath) throws RemoteException {
            return 0;
        }

        public int setModule(int module, boolean enabled, String value) throws RemoteException {
            return 0;
        }

        public int unInstallApk(String packageName) throws RemoteException {
            return 0;
        }

        public int versionCode() throws RemoteException {
            return 0;
        }

        public String versionName() throws RemoteException {
            return null;
        }
    }
}
