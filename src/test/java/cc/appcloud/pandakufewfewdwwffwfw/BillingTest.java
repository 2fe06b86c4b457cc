/*
 * Drives the game by touches into the buy screen and checks that ordering gold depends on the
 * SIM's carrier and on whether the payment library reports the order as paid. Gold and the saved
 * settings change only after a paid order. setImsi, tap and savedSettings are inherited from
 * GameTestBase.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import static org.junit.Assert.*;

import cn.egame.terminal.smspay.EgamePay;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** BUY's rows order gold packs through AndroidGame.order, FeeManager and the SIM's carrier. */
public class BillingTest extends GameTestBase {

	private void openBuy() {
		start();
		// These two taps lead from the start screen to the buy screen, which the assertion
		// confirms.
		tap(740, 420);
		tap(720, 440);
		assertEquals(GameScreen.GAME_BUY, screen().state);
	}

	@Test
	public void chinaMobileSimBuysGoldOnlyWhenPaid() throws Exception {
		setImsi("460001234567890");
		openBuy();
		// This order is not paid yet, so the gold stays at zero.
		tap(400, 150);
		assertEquals("unpaid", 0, Settings.gold);

		Purchase.setPaid(true);
		tap(400, 150);
		assertEquals(1000, Settings.gold);
		tap(400, 230);
		assertEquals(4000, Settings.gold);
		tap(400, 310);
		assertEquals(10000, Settings.gold);
		// The saved settings hold six lines, with the gold total on the fifth.
		assertEquals("true\n1\n0\n1\n10000\n0\n", savedSettings());

		tap(40, 450);
		assertEquals(GameScreen.GAME_STORE, screen().state);
	}

	@Test
	public void chinaTelecomSimBuysGoldOnlyWhenPaid() throws Exception {
		setImsi("460031234567890");
		openBuy();
		tap(400, 230);
		assertEquals("unpaid", 0, Settings.gold);

		EgamePay.setPaid(true);
		tap(400, 230);
		assertEquals(3000, Settings.gold);
		assertEquals("true\n1\n0\n1\n3000\n0\n", savedSettings());
	}

	@Test
	public void noSimUnicomOrAPayCodeThePaycodeFileLacksOrdersNothing() {
		Purchase.setPaid(true);
		EgamePay.setPaid(true);
		openBuy();
		tap(400, 150);
		assertEquals("no SIM", 0, Settings.gold);

		setImsi("460011234567890");
		openBuy();
		tap(400, 150);
		assertEquals("China Unicom", 0, Settings.gold);

		setImsi("460071234567890");
		openBuy();
		// A pay code the paycode file lacks adds nothing, while PAY_1000 adds 1000 gold.
		activity.order("PAY_9999");
		assertEquals(0, Settings.gold);
		activity.order("PAY_1000");
		assertEquals(1000, Settings.gold);
	}
}
