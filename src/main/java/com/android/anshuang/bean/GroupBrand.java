/*
 * Holds brand lists split into groups, with one field for the 热门 group and one field for each
 * letter A to Z, each a List of Brand. The class has no logic: each getter returns the stored
 * reference and each setter replaces it, with no copying and no null check. A group that was never
 * set therefore reads as null, not as an empty list. The field names are the group keys
 * themselves, so any code that fills this class by field name depends on them staying exactly as
 * written.
 */
package com.android.anshuang.bean;

import java.util.List;

public class GroupBrand {
	
	/**
	 * The 热门 group sits outside the alphabetic run, and its accessors keep the non-ASCII name, so
	 * callers must use get热门 and set热门.
	 */
	private List<Brand> 热门;//热门品牌
	
	/**
	 * There are 26 letter groups, A through Z, each held in its own field rather than in a shared
	 * container. Adding a group or walking all groups therefore means touching each field by name.
	 */
	private List<Brand> A;
	private List<Brand> B;
	private List<Brand> C;
	private List<Brand> D;
	private List<Brand> E;
	private List<Brand> F;
	private List<Brand> G;
	private List<Brand> H;
	private List<Brand> I;
	private List<Brand> J;
	private List<Brand> K;
	private List<Brand> L;
	private List<Brand> M;
	private List<Brand> N;
	private List<Brand> O;
	private List<Brand> P;
	private List<Brand> Q;
	private List<Brand> R;
	private List<Brand> S;
	private List<Brand> T;
	private List<Brand> U;
	private List<Brand> V;
	private List<Brand> W;
	private List<Brand> X;
	private List<Brand> Y;
	private List<Brand> Z;
	
	
	
	
	
	public List<Brand> get热门() {
		return 热门;
	}
	/**
	 * Stores the caller's list object itself, so later changes the caller makes to that list show
	 * through get热门.
	 */
	public void set热门(List<Brand> 热门) {
		this.热门 = 热门;
	}
	public List<Brand> getA() {
		return A;
	}
	/**
	 * The parameter differs from the field only in case, so the bare assignment writes the field
	 * without needing a this. qualifier; the same pattern holds for every letter setter below.
	 */
	public void setA(List<Brand> a) {
		A = a;
	}
	public List<Brand> getB() {
		return B;
	}
	public void setB(List<Brand> b) {
		B = b;
	}
	public List<Brand> getC() {
		return C;
	}
	public void setC(List<Brand> c) {
		C = c;
	}
	public List<Brand> getD() {
		return D;
	}
	public void setD(List<Brand> d) {
		D = d;
	}
	public List<Brand> getE() {
		return E;
	}
	public void setE(List<Brand> e) {
		E = e;
	}
	public List<Brand> getF() {
		return F;
	}
	public void setF(List<Brand> f) {
		F = f;
	}
	public List<Brand> getG() {
		return G;
	}
	public void setG(List<Brand> g) {
		G = g;
	}
	public List<Brand> getH() {
		return H;
	}
	public void setH(List<Brand> h) {
		H = h;
	}
	public List<Brand> getI() {
		return I;
	}
	public void setI(List<Brand> i) {
		I = i;
	}
	public List<Brand> getJ() {
		return J;
	}
	public void setJ(List<Brand> j) {
		J = j;
	}
	public List<Brand> getK() {
		return K;
	}
	public void setK(List<Brand> k) {
		K = k;
	}
	public List<Brand> getL() {
		return L;
	}
	public void setL(List<Brand> l) {
		L = l;
	}
	public List<Brand> getM() {
		return M;
	}
	public void setM(List<Brand> m) {
		M = m;
	}
	public List<Brand> getN() {
		return N;
	}
	public void setN(List<Brand> n) {
		N = n;
	}
	public List<Brand> getO() {
		return O;
	}
	public void setO(List<Brand> o) {
		O = o;
	}
	public List<Brand> getP() {
		return P;
	}
	public void setP(List<Brand> p) {
		P = p;
	}
	public List<Brand> getQ() {
		return Q;
	}
	public void setQ(List<Brand> q) {
		Q = q;
	}
	public List<Brand> getR() {
		return R;
	}
	public void setR(List<Brand> r) {
		R = r;
	}
	public List<Brand> getS() {
		return S;
	}
	public void setS(List<Brand> s) {
		S = s;
	}
	public List<Brand> getT() {
		return T;
	}
	public void setT(List<Brand> t) {
		T = t;
	}
	public List<Brand> getU() {
		return U;
	}
	public void setU(List<Brand> u) {
		U = u;
	}
	public List<Brand> getV() {
		return V;
	}
	public void setV(List<Brand> v) {
		V = v;
	}
	public List<Brand> getW() {
		return W;
	}
	public void setW(List<Brand> w) {
		W = w;
	}
	public List<Brand> getX() {
		return X;
	}
	public void setX(List<Brand> x) {
		X = x;
	}
	public List<Brand> getY() {
		return Y;
	}
	public void setY(List<Brand> y) {
		Y = y;
	}
	public List<Brand> getZ() {
		return Z;
	}
	public void setZ(List<Brand> z) {
		Z = z;
	}
	
	

}
