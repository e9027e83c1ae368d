/*
 * Builds the V2000 home-visit sheet transport from a persisted CdsMapaVisitaDomiciliar. load reads
 * the map by id and copies its uuid and origin type. When a professional is linked, it attaches a
 * single-lotação header from HeaderTransmissibleLoader. It then turns each stored visit into a
 * child transport with the decrypted card number, patient data, turno, visit reasons and outcome.
 * The header block follows the same steps as the procedure-sheet loader.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.visitadomiciliar.MotivoVisitaDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.visitadomiciliar.V2000FichaVisitaDomiciliarChildTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.visitadomiciliar.V2000FichaVisitaDomiciliarMasterTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.CdsMapaVisitaDomiciliar;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.CdsVisitaDomicDesfecho;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.CdsVisitaDomicMotivo;
import br.gov.bradebex.esus.model.cds.visitadomiciliar.CdsVisitaDomiciliar;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;

import com.performer.util.NumberUtils;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Declared for transport versions V1_2_0 through V2_0_0 and for the FICHA_VISITA_DOMICILIAR sheet
 * kind.
 */
@TransportVersion(minimum = TransportVersionEnum.V1_2_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_VISITA_DOMICILIAR)
public class V200CdsVisitaDomiciliarTransmissibleLoader
		implements TransmissibleLoader<V2000FichaVisitaDomiciliarMasterTransport> {

	@PersistenceContext
	private EntityManager em;
	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;

	@Override
	public V2000FichaVisitaDomiciliarMasterTransport load(Long id) throws Exception {
		// The id must belong to an existing map; em.find returns null otherwise, and the following
		// getters would fail on it.
		CdsMapaVisitaDomiciliar entity = em.find(CdsMapaVisitaDomiciliar.class, id);

		V2000FichaVisitaDomiciliarMasterTransport transport = new V2000FichaVisitaDomiciliarMasterTransport();
		transport.setUuidFicha(entity.getUuid());
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
		{ // Carrega o header da ficha
			CdsProfissional profissional = entity.getProfissional();

			// No professional means no header; the date and IBGE code are set on the loaded header
			// only after it exists.
			if (profissional != null) {
				V2000UnicaLotacaoHeaderTransport headerForm = headerTransmissibleLoader
						.loadV2000UnicaLotacaoHeader(profissional.getId());
				headerForm.setDataAtendimento(entity.getDtMapa());
				Localidade localidadeOrigem = entity.getLocalidadeOrigem();
				if (null != localidadeOrigem) {
					headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
				}
				transport.setHeaderTransport(headerForm);
			}
		}

		for (CdsVisitaDomiciliar visita : entity.getCdsVisitasDomiciliares()) {
			V2000FichaVisitaDomiciliarChildTransport visitaForm = new V2000FichaVisitaDomiciliarChildTransport();
			// Visits keep the card number encrypted, so it is decrypted before being placed in the
			// transport.
			visitaForm.setNumCartaoSus(SymmetricEncryptionUtils.getInstance().decrypt(visita.getNumCartaoSus()));
			visitaForm.setDtNascimento(visita.getDtNascimento());
			visitaForm.setNumProntuario(visita.getNumProntuario());
			// Sexo is optional here; without one, the child's sexo stays unset.
			if (visita.getSexo() != null) {
				visitaForm.setSexo(visita.getSexo().getId());
			}
			visitaForm.setStatusVisitaCompartilhadaOutroProfissional(visita.getStAcompanhadaOutroProf());
			if (visita.getCdsTurno() != null) {
				// A present turno must have a tipoTurno, as its id is read without a check.
				visitaForm.setTurno(visita.getCdsTurno().getTipoTurno().getId());
			}
			// Reasons without an identificador are skipped. For example, a visit with three
			// reasons, one of them lacking it, yields two ids in motivosVisita.
			for (CdsVisitaDomicMotivo motivoDomiciliar : visita.getCdsVisitaDomicMotivos()) {
				MotivoVisitaDbEnum motivoVisitaDbEnum = motivoDomiciliar.getIdentificador();
				if (motivoVisitaDbEnum != null) {
					visitaForm.getMotivosVisita().add(motivoVisitaDbEnum.getId());
				}
			}
			CdsVisitaDomicDesfecho cdsVisitaDomicDesfecho = visita.getCdsVisitaDomicDesfecho();
			if (cdsVisitaDomicDesfecho != null) {
				// A present desfecho must have an identificador, because its id is read unchecked.
				visitaForm.setDesfecho(cdsVisitaDomicDesfecho.getIdentificador().getId());
			}

			// Each visit is appended only once fully filled, in the entity's order.
			transport.getVisitasDomiciliares().add(visitaForm);

		}

		return transport;
	}

}
