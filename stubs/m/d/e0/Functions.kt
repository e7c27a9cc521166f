// Stand-ins for RxJava 2's Consumer (g) and Function (o_2).
package m.d.e0

typealias g<T> = io.reactivex.functions.Consumer<T>
typealias o_2<T, R> = io.reactivex.functions.Function<T, R>
