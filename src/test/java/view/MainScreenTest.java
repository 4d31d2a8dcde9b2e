/*
 * Checks that closing a prompt keeps its preselected answer. With diamond and gold in hand the
 * start-turn prompt gives TAKE_CARDS, and with two leathers and a diamond the sell prompt gives
 * LEATHER. In each case that answer is the only choice OptionValidator allows.
 */
package view;

import static command.MoveCommandsTest.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static type.GoodType.*;

import actors.ActorPlayer;

import command.CommandType;

import data.Player;

import java.lang.reflect.Field;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

/**
 * The prompts run without a window: the frame is created without its constructor and every option
 * dialog is closed by the user.
 */
class MainScreenTest {

    @Test
    void closingAPromptKeepsItsDefaultChoice() throws Exception {
        // Real prompt code runs on this instance, but its fields start null.
        MainScreen screen = mock(MainScreen.class, CALLS_REAL_METHODS);
        ActorPlayer actor = mock(ActorPlayer.class);
        // Set by reflection because no constructor filled actor; the prompts reach the hand
        // through actor.getPlayer().
        Field field = MainScreen.class.getDeclaredField("actor");
        field.setAccessible(true);
        field.set(screen, actor);
        Player player = new Player("ana");
        when(actor.getPlayer()).thenReturn(player);

        try (MockedStatic<JOptionPane> dialogs = mockStatic(JOptionPane.class)) {
            // CLOSED_OPTION (-1) is not the index of any offered option, so the prompt has to fall
            // back on its default.
            dialogs.when(() -> JOptionPane.showOptionDialog(any(), any(), any(), anyInt(), anyInt(), any(), any(), any()))
                .thenReturn(JOptionPane.CLOSED_OPTION);
            put(player.getHand(), DIAMOND, GOLD);
            assertEquals(CommandType.TAKE_CARDS, screen.requestMoveInput(CommandType.START_TURN));
            put(player.getHand(), LEATHER, LEATHER, DIAMOND);
            assertEquals(LEATHER, screen.requestCardTypeInput(CommandType.SELL_CARDS));
        }
    }

}
