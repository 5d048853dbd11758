/*
 * Tests the retro-games features against the local server on port 8765. It covers the home tab's
 * first three cards and their saved covers, the game list and its search filter, a ROM download
 * that launches the emulator, the checksum-failure path, and the emulator's pause-menu dialogs.
 * texts, child and box walk the plain view trees these screens build. child matches by prefix and
 * fails listing the texts it saw.
 */
package com.renbelio.ottprous.retro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppConfig;
import app.core.RetroCardsLoader;

import com.renbelio.ottprous.Wait;
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc;
import com.turbodev.turboott.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs against the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner.class)
public class RetroGamesTest {
    @Before
    public void server() {
        // Sets the static server address before every test, so no value from another test carries
        // over.
        AppConfig.baseUrl = "http://127.0.0.1:8765/";
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only direct TextView children are collected; nested views are not searched.
            if (group.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    private static TextView child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // startsWith means a shorter text picks the first child whose text begins with it.
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(group));
    }

    private static LinearLayout box(Dialog dialog) {
        // Goes from content to its first child to that child's first child. It expects that
        // LinearLayout to hold the dialog title at index 0 and the buttons after it. Any other
        // nesting throws ClassCastException or NullPointerException.
        return (LinearLayout) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void homeRetroTabShowsTheFirstThreeGamesWithTheirCovers() throws Exception {
        // The activity is built but not set up. It serves only as a Context for inflation and the
        // loader, without running its lifecycle.
        HomeActivityTonnySlc home = Robolectric.buildActivity(HomeActivityTonnySlc.class).get();
        View page = LayoutInflater.from(home).inflate(R.layout.page_retro, null);
        // Calls runBlocking from Java. The lambda hands the continuation to the loader's suspend
        // invoke, and the call returns once the loader has finished.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new RetroCardsLoader(home, page).invoke(cont));
        assertEquals(Arrays.asList("Quebra-Blocos", "Nave Estelar", "Tanque de Guerra"), Arrays.asList(
                ((TextView) page.findViewById(R.id.tv_retro_title_0)).getText().toString(),
                ((TextView) page.findViewById(R.id.tv_retro_title_1)).getText().toString(),
                ((TextView) page.findViewById(R.id.tv_retro_title_2)).getText().toString()));
        // Cover files are those starting with capa_ under files/retro_page. Three match the three
        // cards shown.
        String[] covers = new File(home.getFilesDir(), "retro_page").list((dir, name) -> name.startsWith("capa_"));
        assertEquals(3, covers.length);
    }

    @Test
    public void catalogListsGamesBySystemAndSearchNarrowsIt() {
        RetroGamesActivity screen = Robolectric.buildActivity(RetroGamesActivity.class).setup().get();
        LinearLayout list = screen.findViewById(R.id.ll_retro_games);
        // The list is filled in the background, so Wait pumps the looper for up to 20 seconds.
        assertTrue(Wait.until(() -> list.getChildCount() > 0, 20000));
        List<String> all = texts(list);
        // Eight texts for four games: each title sits at an odd index, right after the text at the
        // even index before it.
        assertEquals(8, all.size());
        assertEquals(Arrays.asList("Tanque de Guerra", "Corrida Turbo", "Nave Estelar", "Quebra-Blocos"),
                Arrays.asList(all.get(1), all.get(3), all.get(5), all.get(7)));
        ((EditText) screen.findViewById(R.id.et_retro_search)).setText("corrida");
        // Lower-case corrida still matches Corrida Turbo. The filtered list keeps the text at
        // index 2 together with that title, leaving two entries.
        assertEquals(Arrays.asList(all.get(2), "Corrida Turbo"), texts(list));
    }

    @Test
    public void aGameDownloadsItsRomAndOpensTheEmulatorAndABadChecksumShowsTheError() {
        RetroGamesActivity screen = Robolectric.buildActivity(RetroGamesActivity.class).setup().get();
        LinearLayout list = screen.findViewById(R.id.ll_retro_games);
        TextView status = screen.findViewById(R.id.tv_retro_status);
        assertTrue(Wait.until(() -> list.getChildCount() > 0, 20000));
        child(list, "Tanque de Guerra").performClick();
        assertTrue(Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null, 20000));
        Intent emulator = shadowOf(screen).getNextStartedActivity();
        assertEquals(RetroEmulatorActivity.class.getName(), emulator.getComponent().getClassName());
        // The file at the content path must hold the whole downloaded ROM, 24592 bytes.
        assertEquals(24592, new File(emulator.getStringExtra(RetroEmulatorActivity.EXTRA_CONTENT_PATH)).length());
        assertEquals("fceumm", emulator.getStringExtra(RetroEmulatorActivity.EXTRA_CORE_ID));
        assertEquals("Jogo pronto", status.getText().toString());

        child(list, "Nave Estelar").performClick();
        // Nave Estelar must fail the SHA-256 check. The status line and a toast both show the
        // error.
        assertTrue(Wait.until(() -> status.getText().toString().equals("SHA-256 da ROM inválido"), 20000));
        assertEquals("SHA-256 da ROM inválido", ShadowToast.getTextOfLatestToast());
        // Null is expected here because the emulator intent was already taken by
        // getNextStartedActivity above.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pauseMenuDialogsOpenAndLeadBackToIt() throws Exception {
        // The temp file stays empty; only its path goes into the intent.
        File rom = File.createTempFile("tanque", ".nes");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetroEmulatorActivity.class)
                .putExtra(RetroEmulatorActivity.EXTRA_CONTENT_PATH, rom.getPath()).putExtra(RetroEmulatorActivity.EXTRA_CORE_ID, "fceumm")
                .putExtra(RetroEmulatorActivity.EXTRA_GAME_ID, "nes-tanque").putExtra(RetroEmulatorActivity.EXTRA_TITLE, "Tanque de Guerra");
        RetroEmulatorActivity screen = Robolectric.buildActivity(RetroEmulatorActivity.class, intent).setup().get();
        // Back opens the pause menu, titled from EXTRA_TITLE.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        List<String> titles = new ArrayList<>();
        // Each entry is the button to press on the dialog showing at that moment, and that
        // dialog's title is recorded first. Twelve titles come from the loop and one more is read
        // after it, giving the thirteen expected.
        for (String button : new String[]{"Configurações", "Mapear botões", "Restaurar padrões", "Fechar", "Configurações", "Áudio", "Fechar",
                "Salvar estado", "Slot 1", "OK", "Carregar estado", "Voltar"}) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            LinearLayout box = box(dialog);
            titles.add(((TextView) box.getChildAt(0)).getText().toString());
            child(box, button).performClick();
        }
        titles.add(((TextView) box(ShadowDialog.getLatestDialog()).getChildAt(0)).getText().toString());
        // Closing the button-mapping or audio dialog with Fechar goes straight back to the pause
        // menu. Restaurar padrões keeps the mapping dialog open. Slot 1 shows a confirmation whose
        // OK returns to the pause menu, as Voltar does from loading.
        assertEquals(Arrays.asList("Pausa: Tanque de Guerra", "Configurações", "Mapear botões", "Mapear botões", "Pausa: Tanque de Guerra",
                "Configurações", "Áudio", "Pausa: Tanque de Guerra", "Salvar estado", "Estado salvo no slot 1", "Pausa: Tanque de Guerra",
                "Carregar estado", "Pausa: Tanque de Guerra"), titles);
    }
}
