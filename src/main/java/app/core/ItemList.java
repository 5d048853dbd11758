/*
 * Keeps an activity reference and a growable item list, and iterates by handing out the list's own
 * iterator.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList implements Iterable
{
    public final AppCompatActivity activity;
    public final ArrayList items = new ArrayList();

    public ItemList(AppCompatActivity appCompatActivity)
    {
        this.activity = appCompatActivity;
    }

    @Override
    public final Iterator iterator()
    {
        return this.items.iterator();
    }
}
