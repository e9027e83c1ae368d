package br.ufsc.bridge.pec.model.ad;

import br.gov.bradebex.esus.model.res.enums.AtencaoDomiciliarModalidadeDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring AtencaoDomiciliarModalidadeDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class AtencaoDomiciliarModalidade {

	@Id
	private Long id;

	@Transient
	public AtencaoDomiciliarModalidadeDbEnum getTipoADModalidade() {
		return AtencaoDomiciliarModalidadeDbEnum.getEnumById(this.id);
	}
}
