/*
 * Groups City lists under twenty-seven named slots: Hot plus twenty-six single-letter fields A
 * through Z. It has no logic beyond plain getters and setters. Each setter stores the given list
 * reference and each getter returns it, so a slot that was never set reads as null rather than as
 * an empty list. It is not Serializable and has no equals or hashCode, so instances compare by
 * identity.
 */
package com.android.anshuang.bean;

import java.util.List;

public class CityListBean {
    //热门城市
    private List<City> Hot;
    /**
     * The letter slots, like Hot, are uppercase field names. The setters use lowercase parameters,
     * so plain assignment without this. reaches the field and no shadowing occurs.
     */
    private List<City> A;
    private List<City> B;
    private List<City> C;
    private List<City> D;
    private List<City> E;
    private List<City> F;
    private List<City> G;
    private List<City> H;
    private List<City> I;
    private List<City> J;
    private List<City> K;
    private List<City> L;
    private List<City> M;
    private List<City> N;
    private List<City> O;
    private List<City> P;
    private List<City> Q;
    private List<City> R;
    private List<City> S;
    private List<City> T;
    private List<City> U;
    private List<City> V;
    private List<City> W;
    private List<City> X;
    private List<City> Y;
    private List<City> Z;

    /**
     * Returns the stored reference itself, so a caller that adds or removes cities through it
     * changes this bean's contents too.
     */
    public List<City> getHot() {
        return Hot;
    }

    /**
     * The parameter hot differs in case from the field Hot, so the assignment writes the field.
     * Passing null clears the slot.
     */
    public void setHot(List<City> hot) {
        Hot = hot;
    }

    /**
     * Each letter accessor follows the same pattern as getHot and setHot. The class offers only
     * these fixed-name methods, so a caller choosing a slot by letter must map the letter to the
     * matching method itself.
     */
    public List<City> getA() {
        return A;
    }

    public void setA(List<City> a) {
        A = a;
    }

    public List<City> getB() {
        return B;
    }

    public void setB(List<City> b) {
        B = b;
    }

    public List<City> getC() {
        return C;
    }

    public void setC(List<City> c) {
        C = c;
    }

    public List<City> getD() {
        return D;
    }

    public void setD(List<City> d) {
        D = d;
    }

    public List<City> getE() {
        return E;
    }

    public void setE(List<City> e) {
        E = e;
    }

    public List<City> getF() {
        return F;
    }

    public void setF(List<City> f) {
        F = f;
    }

    public List<City> getG() {
        return G;
    }

    public void setG(List<City> g) {
        G = g;
    }

    public List<City> getH() {
        return H;
    }

    public void setH(List<City> h) {
        H = h;
    }

    public List<City> getI() {
        return I;
    }

    public void setI(List<City> i) {
        I = i;
    }

    public List<City> getJ() {
        return J;
    }

    public void setJ(List<City> j) {
        J = j;
    }

    public List<City> getK() {
        return K;
    }

    public void setK(List<City> k) {
        K = k;
    }

    public List<City> getL() {
        return L;
    }

    public void setL(List<City> l) {
        L = l;
    }

    public List<City> getM() {
        return M;
    }

    public void setM(List<City> m) {
        M = m;
    }

    public List<City> getN() {
        return N;
    }

    public void setN(List<City> n) {
        N = n;
    }

    public List<City> getO() {
        return O;
    }

    public void setO(List<City> o) {
        O = o;
    }

    public List<City> getP() {
        return P;
    }

    public void setP(List<City> p) {
        P = p;
    }

    public List<City> getQ() {
        return Q;
    }

    public void setQ(List<City> q) {
        Q = q;
    }

    public List<City> getR() {
        return R;
    }

    public void setR(List<City> r) {
        R = r;
    }

    public List<City> getS() {
        return S;
    }

    public void setS(List<City> s) {
        S = s;
    }

    public List<City> getT() {
        return T;
    }

    public void setT(List<City> t) {
        T = t;
    }

    public List<City> getU() {
        return U;
    }

    public void setU(List<City> u) {
        U = u;
    }

    public List<City> getV() {
        return V;
    }

    public void setV(List<City> v) {
        V = v;
    }

    public List<City> getW() {
        return W;
    }

    public void setW(List<City> w) {
        W = w;
    }

    public List<City> getX() {
        return X;
    }

    public void setX(List<City> x) {
        X = x;
    }

    public List<City> getY() {
        return Y;
    }

    public void setY(List<City> y) {
        Y = y;
    }

    public List<City> getZ() {
        return Z;
    }

    /**
     * Last of the letter setters; like the rest, it stores the list reference without copying it.
     */
    public void setZ(List<City> z) {
        Z = z;
    }
}
