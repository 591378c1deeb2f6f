/*
 * Plain data holder for a gift-sending purchase transaction: amounts, coin balances before and
 * after, quantity, entity and platform details, status and ids. Every field is a public String
 * with a getter and setter that only read or assign it, so callers can use either the field or the
 * accessor. Unlike the neighbouring models it is not Parcelable, and toString holds its only
 * logic.
 */
package com.jalvovex.florasaini.models;

public class PurchaseSendGift {
    /**
     * Numeric-looking values such as amount, coins and quantity are kept as text. Any arithmetic
     * needs the caller to parse them first, and a null or non-numeric value fails there, not in
     * this class.
     */
    public String amount;

    public String artist_id;

    public String coins;

    /**
     * The class keeps no link between the before and after balances and the coin fields. Any
     * consistency between them depends on whoever fills and reads them.
     */
    public String coins_after_txn;

    public String coins_before_txn;

    public String created_at;

    public String customer_id;

    public String entity;

    public String entity_id;

    /**
     * passbook_applied is stored as a String, so a flag value arrives as text and must be compared
     * as text.
     */
    public String passbook_applied;

    public String platform;

    public String platform_version;

    public String quantity;

    public String reference_id;

    public String status;

    public String total_coins;

    public String txn_type;

    public String updated_at;

    public String xp;

    public String _id;

    /**
     * The accessors below do no validation or copying. A setter stores exactly the reference it is
     * given, null included.
     */
    public String getAmount ()
    {
        return amount;
    }

    public void setAmount (String amount)
    {
        this.amount = amount;
    }

    public String getArtist_id ()
    {
        return artist_id;
    }

    public void setArtist_id (String artist_id)
    {
        this.artist_id = artist_id;
    }

    public String getCoins ()
    {
        return coins;
    }

    public void setCoins (String coins)
    {
        this.coins = coins;
    }

    public String getCoins_after_txn ()
    {
        return coins_after_txn;
    }

    public void setCoins_after_txn (String coins_after_txn)
    {
        this.coins_after_txn = coins_after_txn;
    }

    public String getCoins_before_txn ()
    {
        return coins_before_txn;
    }

    public void setCoins_before_txn (String coins_before_txn)
    {
        this.coins_before_txn = coins_before_txn;
    }

    public String getCreated_at ()
    {
        return created_at;
    }

    public void setCreated_at (String created_at)
    {
        this.created_at = created_at;
    }

    public String getCustomer_id ()
    {
        return customer_id;
    }

    public void setCustomer_id (String customer_id)
    {
        this.customer_id = customer_id;
    }

    public String getEntity ()
    {
        return entity;
    }

    public void setEntity (String entity)
    {
        this.entity = entity;
    }

    public String getEntity_id ()
    {
        return entity_id;
    }

    public void setEntity_id (String entity_id)
    {
        this.entity_id = entity_id;
    }

    public String getPassbook_applied ()
    {
        return passbook_applied;
    }

    public void setPassbook_applied (String passbook_applied)
    {
        this.passbook_applied = passbook_applied;
    }

    public String getPlatform ()
    {
        return platform;
    }

    public void setPlatform (String platform)
    {
        this.platform = platform;
    }

    public String getPlatform_version ()
    {
        return platform_version;
    }

    public void setPlatform_version (String platform_version)
    {
        this.platform_version = platform_version;
    }

    public String getQuantity ()
    {
        return quantity;
    }

    public void setQuantity (String quantity)
    {
        this.quantity = quantity;
    }

    public String getReference_id ()
    {
        return reference_id;
    }

    public void setReference_id (String reference_id)
    {
        this.reference_id = reference_id;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public String getTotal_coins ()
    {
        return total_coins;
    }

    public void setTotal_coins (String total_coins)
    {
        this.total_coins = total_coins;
    }

    public String getTxn_type ()
    {
        return txn_type;
    }

    public void setTxn_type (String txn_type)
    {
        this.txn_type = txn_type;
    }

    public String getUpdated_at ()
    {
        return updated_at;
    }

    public void setUpdated_at (String updated_at)
    {
        this.updated_at = updated_at;
    }

    public String getXp ()
    {
        return xp;
    }

    public void setXp (String xp)
    {
        this.xp = xp;
    }

    /**
     * The accessor names keep the field's leading underscore, giving get_id and set_id.
     */
    public String get_id ()
    {
        return _id;
    }

    public void set_id (String _id)
    {
        this._id = _id;
    }

    /**
     * Builds a one-line debug string that starts with the literal ClassPojo and lists all twenty
     * fields in an order different from their declaration. String concatenation renders any unset
     * field as null instead of throwing.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [amount = "+amount+", quantity = "+quantity+", reference_id = "+reference_id+", coins = "+coins+", created_at = "+created_at+", entity_id = "+entity_id+", artist_id = "+artist_id+", platform = "+platform+", coins_before_txn = "+coins_before_txn+", passbook_applied = "+passbook_applied+", coins_after_txn = "+coins_after_txn+", platform_version = "+platform_version+", updated_at = "+updated_at+", txn_type = "+txn_type+", total_coins = "+total_coins+", xp = "+xp+", _id = "+_id+", customer_id = "+customer_id+", entity = "+entity+", status = "+status+"]";
    }
}
