/*
 * Builds a two-slot carrier label from hidden telephony methods called by reflection.
 * getCarrierNameWithSimCount checks each slot with isSimReady and maps the slot's subscriber ID
 * prefix to a label through parseCarrierName. When that yields unknown, it falls back to the SIM
 * operator string. Slot numbers become subscription IDs through getSubId before the subscriber ID
 * is read, and reflection failures turn into null, -1 or unknown.
 */
package ad.device;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class SimInfoUtils {
  public static String getCarrierNameWithSimCount(Context context)
  {
    StringBuilder builder = new StringBuilder();
    try
    {
      // 卡1已用运营商代码补全时，卡2不再重复补全
      boolean operatorUsed = false;
      // Both slots are probed up front; a reflection failure makes a slot count as not ready.
      boolean firstReady = isSimReady(context, 0);
      boolean secondReady = isSimReady(context, 1);
      if (firstReady)
      {
        String carrier = getSubscriberCarrier(context, 0);
        if (TextUtils.equals(carrier, "unknown")) {
          builder.append(getCarrierFromOperator(context));
          operatorUsed = true;
        } else {
          builder.append(carrier);
        }
      }
      else
      {
        // An unready first slot yields a fixed label, while an unready second slot adds nothing;
        // one SIM gives a single entry and two give two entries separated by a space.
        builder.append("\u672a\u63d2\u5361");
      }
      if (secondReady)
      {
        String carrier = getSubscriberCarrier(context, 1);
        builder.append(" ");
        // The operator fallback gives one value for the whole device, so slot 2 uses it only when
        // slot 1 did not; otherwise slot 2's unknown is written as is.
        if ((TextUtils.equals(carrier, "unknown")) && (!operatorUsed)) {
          builder.append(getCarrierFromOperator(context));
        } else {
          builder.append(carrier);
        }
      }
    }
    catch (Throwable e) {}
    // A throwable partway through still returns whatever was appended so far.
    return builder.toString();
  }
  
  public static String getCarrierFromOperator(Context context)
  {
    try
    {
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      // Any failure, such as a missing service, yields unknown.
      return parseCarrierName(telephonyManager.getSimOperator());
    }
    catch (Exception e)
    {
      return "unknown";
    }
  }
  
  public static int getSubId(Context context, int slotIndex)
  {
    SubscriptionManager subscriptionManager = (SubscriptionManager)context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    try
    {
      // 通过反射调用SubscriptionManager.getSubId(int)
      Class<?> managerClass = Class.forName(subscriptionManager.getClass().getName());
      // The hidden method returns an int array whose first element is used as the subscription ID.
      Object result = managerClass.getMethod("getSubId", new Class[] { int.class }).invoke(subscriptionManager, slotIndex);
      if (result != null)
      {
        return ((int[])result)[0];
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Returns -1 when reflection fails, the result is null, or the array is empty.
    return -1;
  }
  
  public static String getSubscriberCarrier(Context context, int slotIndex)
  {
    if (isSimReady(context, slotIndex))
    {
      // The subscription ID, not the slot index, is passed to getSubscriberId; a failed lookup
      // passes -1.
      return parseCarrierName((String)invokeTelephonyMethod(context, "getSubscriberId", getSubId(context, slotIndex)));
    }
    // Returns null for an unready slot.
    return null;
  }
  
  public static Object invokeTelephonyMethod(Context context, String methodName, int param)
  {
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    try
    {
      // 通过反射调用TelephonyManager中带int参数的方法
      Method method = Class.forName(telephonyManager.getClass().getName()).getMethod(methodName, int.class);
      Object result = method.invoke(telephonyManager, param);
      if (result != null) {
        return result;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  public static boolean isSimReady(Context context, int slotIndex)
  {
    Object simState = invokeTelephonyMethod(context, "getSimState", slotIndex);
    // A null state and states 0 and 1 (SIM_STATE_UNKNOWN and SIM_STATE_ABSENT) count as not ready;
    // every other state counts as ready.
    return !((simState == null) || (Integer.parseInt(simState.toString()) == 1) || (Integer.parseInt(simState.toString()) == 0));
  }
  
  public static String parseCarrierName(String operator)
  {
    if (operator != null)
    {
      // Matched by prefix in three groups, each mapped to a fixed label; e.g. a string starting
      // with 46001 gets the second group's label. A string matching no group, or null, gives
      // unknown.
      if ((!operator.startsWith("46000")) && (!operator.startsWith("46002")) && (!operator.startsWith("46004")) && (!operator.startsWith("46007"))) {
        if ((!operator.startsWith("46001")) && (!operator.startsWith("46006")) && (!operator.startsWith("46009")))
        {
          if ((!operator.startsWith("46003")) && (!operator.startsWith("46005")) && (!operator.startsWith("46011"))) {
            return "unknown";
          }
          return "\u4e2d\u56fd\u7535\u4fe1";
        }
        return "\u4e2d\u56fd\u8054\u901a";
      }
      return "\u4e2d\u56fd\u79fb\u52a8";
    }
    return "unknown";
  }
}
