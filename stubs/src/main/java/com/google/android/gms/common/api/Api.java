// Stand-in for Google Play services (com.google.android.gms.common.api): an API a client asks the host for.
package com.google.android.gms.common.api;

/**
 * Not generic here, unlike Play services' Api<O>.
 */
public final class Api {
}
