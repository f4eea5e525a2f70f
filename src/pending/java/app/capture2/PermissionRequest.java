package app.capture2;

/**
 * Kind 0 hands f0 a new e.g_2 whose a field is f.b_2.a; any other kind hands f0 the camera
 * permission name.
 */
public final class PermissionRequest implements A3.a_2 {
    public final int kind;
    public final c.g_2 activity;

    public PermissionRequest(c.g_2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch(kind){
            case 0:
                {
                    f.b_2 input = f.b_2.a;
                    e.g_2 request = new e.g_2();
                    request.a = input;

                    activity.f0(request);
                    return m3.o_2.a;
                }

            default:
                activity.f0("android.permission.CAMERA");

                return m3.o_2.a;
        }
    }
}
