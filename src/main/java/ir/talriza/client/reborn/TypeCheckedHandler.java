/*
 * Forwards a request to the parent handler only when the "type" read through extra.b() is USER,
 * calling b("type") on it first. All other cases, including ADMIN, are dropped.
 */
package ir.talriza.client.reborn;

import d.a.a.a.b_2;
import d.a.a.g_2;

public final class TypeCheckedHandler extends b_2 {

    @Override
    public void a(g_2 extra) {
        UserType userType = null;
        if (extra.b() != null) {
            userType = UserType.fromValue(extra.b().a("type"));
        }
        // A missing b() or a null result from UserType.fromValue falls back to ADMIN, so the
        // request is not forwarded.
        if (userType == null) {
            userType = UserType.ADMIN;
        }
        if(userType!=null){
            if (userType.equals(UserType.USER)) {
                if (extra.b() != null)
                    extra.b().b("type");
                super.a(extra);
            }
            else if (userType.equals(UserType.ADMIN)) {
                // DO NOT FORWARD REQUEST
            }
        }
    }
}
