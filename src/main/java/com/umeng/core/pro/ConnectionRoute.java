/*
 * Immutable value pairing an OkHttp Address with the proxy and resolved socket address used to
 * reach it. Equality and hashing cover all three fields, so two routes built from equal parts are
 * interchangeable as map keys or set members.
 */
package com.umeng.core.pro;

import okhttp3.Address;
import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ConnectionRoute {
    public final Address address;

    public final Proxy proxy;

    public final InetSocketAddress socketAddress;

    public ConnectionRoute(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(socketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    public final boolean usesHttpProxy() {
        // True only for an HTTPS address, meaning one with an SSL socket factory, that is reached
        // through an HTTP proxy.
        return address.sslSocketFactory() != null && proxy.type() == Proxy.Type.HTTP;
    }

    public final Address getAddress() {
        return this.address;
    }

    public final Proxy getProxy() {
        return this.proxy;
    }

    public final InetSocketAddress getSocketAddress() {
        return this.socketAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ConnectionRoute) {
            ConnectionRoute otherRoute = (ConnectionRoute) other;
            return Intrinsics.areEqual(otherRoute.address, address) && Intrinsics.areEqual(otherRoute.proxy, proxy) && Intrinsics.areEqual(otherRoute.socketAddress, socketAddress);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as 31*(31*(527+a)+p)+s; for example, hashes 1, 2 and 3 give
        // 31*(31*528+2)+3 = 507473.
        return ((((address.hashCode() + 527) * 31) + proxy.hashCode()) * 31) + socketAddress.hashCode();
    }

    @Override
    public String toString() {
        // Only the socket address is printed, so routes that differ only in proxy or address print
        // alike.
        return "Route{" + this.socketAddress + '}';
    }
}
