/*
 * Mutable holder for SDK settings: identity and channel strings, three boolean flags, three int
 * counters and three loader objects, read and written through plain getters and setters. Setters
 * store values as given, with no checks. Until set, strings and loaders are null, ints are 0 and
 * booleans are false.
 */
package vip.qqf.common.bean;

import vip.qqf.common.loader.QfqAdLoader;
import vip.qqf.common.loader.QfqDataLoader;
import vip.qqf.common.loader.QfqNetworkLoader;

public class QfqSdkInfo {

    private String memberId;
    private boolean appOpen;
    private boolean adPopConfirm;
    private boolean debug;
    private String appChannel;
    private String appId;
    private String appName;
    private String csjId;
    private int adTurn;
    private int exAdTurn;
    private int turn;
    /**
     * The loaders are transient, so Java serialization and any serializer that honours the
     * modifier leave them out. A copy restored that way has null loaders, which must be set again
     * before getQfqAdLoader, getQfqDataLoader or getQfqNetworkLoader return anything.
     */
    private transient QfqAdLoader qfqAdLoader;
    private transient QfqDataLoader qfqDataLoader;
    private transient QfqNetworkLoader qfqNetworkLoader;

    public int getAdTurn() {
        return adTurn;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getCsjId() {
        return csjId;
    }

    public int getExAdTurn() {
        return exAdTurn;
    }

    public String getMemberId() {
        return memberId;
    }

    public QfqAdLoader getQfqAdLoader() {
        return qfqAdLoader;
    }

    public QfqDataLoader getQfqDataLoader() {
        return qfqDataLoader;
    }

    public QfqNetworkLoader getQfqNetworkLoader() {
        return qfqNetworkLoader;
    }

    public int getTurn() {
        return turn;
    }

    public boolean isAdPopConfirm() {
        return adPopConfirm;
    }

    public boolean isAppOpen() {
        return appOpen;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setAdPopConfirm(boolean adPopConfirm) {
        this.adPopConfirm = adPopConfirm;
    }

    public void setAdTurn(int adTurn) {
        this.adTurn = adTurn;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
    }

    public void setCsjId(String csjId) {
        this.csjId = csjId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setExAdTurn(int exAdTurn) {
        this.exAdTurn = exAdTurn;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setQfqAdLoader(QfqAdLoader qfqAdLoader) {
        this.qfqAdLoader = qfqAdLoader;
    }

    public void setQfqDataLoader(QfqDataLoader qfqDataLoader) {
        this.qfqDataLoader = qfqDataLoader;
    }

    public void setQfqNetworkLoader(QfqNetworkLoader qfqNetworkLoader) {
        this.qfqNetworkLoader = qfqNetworkLoader;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }
}
