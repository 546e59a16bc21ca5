package unnamed;

public final class ResultDispatchTask implements Runnable {

    public final int kind;
    public final mx0 owner;
    public final nm3 callback;

    public ResultDispatchTask(mx0 owner, nm3 callback, int n) {
        this.kind = n;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                nm3 mObj = this.callback;
                mObj.b.a();
                // Locks are taken as callback.c first, then owner. Code holding both must use the
                // same order to avoid deadlock.
                synchronized (mObj.c) {
                    synchronized (this.owner) {
                        lx0 callbacks = this.owner.s;
                        nm3 current = this.callback;
                        // Only notify when the callback is still registered
                        if (callbacks.s.contains(new kx0(current, s30.x))) {
                            mx0 mOwner = this.owner;
                            nm3 target = this.callback;
                            mOwner.getClass();
                            try {
                                target.f(mOwner.I, 5);
                            } catch (Throwable t) {
                                // Any throwable from the callback is rethrown wrapped in jw, and
                                // owner.b() is then not reached.
                                throw new jw(t);
                            }
                        }
                        // Runs whether or not the callback was still registered.
                        this.owner.b();
                    }
                }
                return;
            }
            default: {
                nm3 mObj = this.callback;
                mObj.b.a();
                synchronized (mObj.c) {
                    synchronized (this.owner) {
                        lx0 callbacks = this.owner.s;
                        nm3 current = this.callback;
                        // Only notify when the callback is still registered
                        if (callbacks.s.contains(new kx0(current, s30.x))) {
                            this.owner.K.a();
                            mx0 mOwner = this.owner;
                            nm3 target = this.callback;
                            mOwner.getClass();
                            try {
                                target.g(mOwner.K, mOwner.G);
                            } catch (Throwable t) {
                                throw new jw(t);
                            }
                            this.owner.f(this.callback);
                        }
                        this.owner.b();
                    }
                }
                return;
            }
        }
    }
}
