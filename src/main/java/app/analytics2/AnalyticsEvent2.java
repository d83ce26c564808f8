package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Tipos de eventos de analytics
 */
public enum AnalyticsEvent2 {
    ADD_FAVORITE_STORE,         // Adicionar loja aos favoritos
    ADD_PAYMENT_INFO,           // Adicionar informação de pagamento
    ADD_SHIPPING_INFO,          // Adicionar informação de frete
    ADD_TO_CART,                // Adicionar ao carrinho
    ADD_TO_WISHLIST,            // Adicionar à lista de desejos
    BEGIN_CHECKOUT,             // Início do checkout
    CAMPAIGN_DETAILS,           // Detalhes da campanha
    LOGIN,                      // Login de usuário
    LOGIN_ERROR,                // Erro de login
    PURCHASE,                   // Compra realizada
    REFUND,                     // Reembolso
    REMOVE_FROM_CART,           // Remover do carrinho
    SELECT_CONTENT,             // Seleção de conteúdo
    SELECT_ITEM,                // Seleção de item
    SELECT_PROMOTION,           // Seleção de promoção
    SEARCH,                     // Busca
    SEARCH_STORE,               // Busca de loja
    SHARE,                      // Compartilhar
    SIGN_UP,                    // Cadastro
    VIEW_CART,                  // Visualizar carrinho
    /**
     * VIEW_HOME has no label in the EnumSwitchMaps table, so a switch using that table sends it to
     * the default branch, as it does CART_UPDATED.
     */
    VIEW_HOME,                  // Visualizar home
    /**
     * Declared at ordinal 21 but given the last label, 26, in EnumSwitchMaps. Moving constants
     * here shifts ordinals, while the labels stay bound by name.
     */
    OUT_OF_STOCK,               // Produto não disponível em estoque
    VIEW_ITEM,                  // Visualizar item
    VIEW_ITEM_LIST,             // Visualizar lista de itens
    VIEW_PROMOTION,             // Visualizar promoção
    VIEW_SEARCH_RESULTS,        // Resultados da busca
    VIEW_SEARCH_STORE_RESULTS,  // Resultados da busca de loja
    CART_UPDATED;               // Carrinho atualizado

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AnalyticsEvent2> getEntries() {
        return $ENTRIES;
    }
}
