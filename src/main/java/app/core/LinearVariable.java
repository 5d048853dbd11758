/*
 * Holds one variable's bookkeeping: a set of ConstraintClient references plus numeric state such
 * as index, depth, constant and two nine-element float arrays. Clients are added without
 * duplicates, removed with their order kept, or detached all at once. reset clears every field
 * except rowMatrix, so the object can be reused.
 */
package app.core;

import java.util.Arrays;

public final class LinearVariable {
    public ConstraintClient[] clients = new ConstraintClient[16];
    public int clientCount = 0;
    public float constant;
    public int depth = 0;
    public boolean finished = false;
    public int index = -1;
    public boolean resolved;
    public int type;
    public final float[] rowMatrix = new float[9];
    public final float[] clearedValues = new float[9];
    public int nextIndex = -1;
    public int usedCount = 0;

    /**
     * Scans by identity first, so adding a client that is already present does nothing; when the
     * array is full it doubles, for example the 17th add grows 16 slots to 32.
     */
    public final void addClient(ConstraintClient client) {
        int i = 0;
        while (true) {
            int i2 = this.clientCount;
            if (i >= i2) {
                ConstraintClient[] constraintClientArr = this.clients;
                if (i2 >= constraintClientArr.length) {
                    this.clients = (ConstraintClient[]) Arrays.copyOf(constraintClientArr, constraintClientArr.length * 2);
                }
                ConstraintClient[] constraintClientArr2 = this.clients;
                int i3 = this.clientCount;
                constraintClientArr2[i3] = client;
                this.clientCount = i3 + 1;
                return;
            }
            if (this.clients[i] == client) {
                return;
            } else {
                i++;
            }
        }
    }

    public final void detachAll(ConstraintClient anchor) {
        // the count is taken up front; detaching may change it
        int count = this.clientCount;
        for (int i = 0; i < count; i++) {
            this.clients[i].detach(anchor, false);
        }
        // Only the count is zeroed; the old references stay in the array until they are
        // overwritten or reset runs.
        this.clientCount = 0;
    }

    /**
     * Removes the first identical entry by shifting later entries left: [a, b, c] without a
     * becomes [b, c] with count 2, while the former last slot still holds c. An absent client
     * changes nothing.
     */
    public final void removeClient(ConstraintClient client) {
        int i = this.clientCount;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.clients[i2] == client) {
                while (i2 < i - 1) {
                    ConstraintClient[] constraintClientArr = this.clients;
                    int i3 = i2 + 1;
                    constraintClientArr[i2] = constraintClientArr[i3];
                    i2 = i3;
                }
                this.clientCount--;
                return;
            }
        }
    }

    public final void reset() {
        // Type goes back to 5 whatever value the constructor received.
        this.type = 5;
        this.depth = 0;
        this.index = -1;
        this.nextIndex = -1;
        this.constant = 0.0f;
        this.finished = false;
        for (int i = 0; i < this.clientCount; i++) {
            this.clients[i] = null;
        }
        this.clientCount = 0;
        this.usedCount = 0;
        this.resolved = false;
        Arrays.fill(this.clearedValues, 0.0f);
    }

    @Override
    public final String toString() {
        // Prints the index alone, so an unassigned variable shows -1.
        return "" + this.index;
    }

    public LinearVariable(int type) {
        this.type = type;
    }
}
