package com.mj.merchant.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.bean.VoicePlayNotification;
import com.mj.merchant.bean.bus.OrderHandleMsg;
import com.mj.merchant.service.MerchantService;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** The voice alert queue as MerchantService feeds it from pushes and order handling. */
public class OrderNotifyControllerTest extends AppTestBase {

    private MerchantService service;

    @After
    public void logout() {
        OrderNotifyController.getController(service).clear();
        service.setLoginInfo(null);
    }

    private static VoicePlayNotification alert(String orderId, int type) {
        VoicePlayNotification notification = new VoicePlayNotification(orderId);
        notification.setType(type);
        return notification;
    }

    @Test
    public void newAlertForSameOrderReplacesOldAndHandledOrderIsDropped() {
        service = host.service;
        LoginInfo login = new LoginInfo();
        login.setToken("t");
        login.setCreateTime(System.currentTimeMillis());
        login.setExpireTime(3_600_000L);
        service.setLoginInfo(login);

        // Park the queue's player: let it take one alert that has nothing left to play, after which it
        // waits for the next doNext, so queued alerts stay put.
        OrderNotifyController controller = OrderNotifyController.getController(service);
        controller.clear();
        controller.doNext();
        controller.add(alert("parked", VoicePlayNotification.ORDER_NEW));
        waitFor("the parked alert taken", () -> controller.peep().isEmpty());

        service.receivePushNotification(alert("A100", VoicePlayNotification.ORDER_NEW));
        service.receivePushNotification(alert("A100", VoicePlayNotification.ORDER_ACCEPT_FROM_OTHER_DEVICE));
        List<VoicePlayNotification> queued = controller.peep();
        assertEquals(1, queued.size());
        assertEquals(VoicePlayNotification.ORDER_ACCEPT_FROM_OTHER_DEVICE, queued.get(0).getType());
        assertEquals(3, queued.get(0).getLoopCount()); // from the ring config

        service.handleOrder(new OrderHandleMsg("B200"));
        assertEquals(1, controller.peep().size());
        service.handleOrder(new OrderHandleMsg("A100"));
        assertTrue(controller.peep().isEmpty());
    }
}
