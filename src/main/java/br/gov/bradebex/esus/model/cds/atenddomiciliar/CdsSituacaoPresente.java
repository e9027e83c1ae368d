package br.gov.bradebex.esus.model.cds.atenddomiciliar;

import br.ufsc.bridge.pec.backend.integration.enums.SituacaoPresenteDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the situações presentes (conditions assessed), mirroring SituacaoPresenteDbEnum: the primary
 * key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsSituacaoPresente {

	@Id
	private Long id;

	@Transient
	public SituacaoPresenteDbEnum getTipoSituacaoPresente() {
		return SituacaoPresenteDbEnum.getEnumById(this.id);
	}
}
